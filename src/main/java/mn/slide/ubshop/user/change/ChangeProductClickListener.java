/*
 * Opens the product detail screen for the product that a single change request is about, starting
 * it from the detail activity of the DetailChangesCallback that built the row.
 */
package mn.slide.ubshop.user.change;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.model.ChangeModel;
import mn.slide.ubshop.product.ProductDetailActivity_;

final class ChangeProductClickListener implements View.OnClickListener {

    final DetailChangesCallback parent;
    final ChangeModel model;

    ChangeProductClickListener(DetailChangesCallback parent, ChangeModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(parent.activity, ProductDetailActivity_.class);
        // The product object travels in the intent under the extra key "product", the same key the
        // other product-opening listeners here use.
        intent.putExtra("product", model.getProduct());
        parent.activity.startActivity(intent);
    }
}
