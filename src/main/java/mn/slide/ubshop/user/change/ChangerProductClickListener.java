/*
 * Opens the product detail screen for one product offered in a change, starting it from the
 * activity of the ChangerListCallback that built the row.
 */
package mn.slide.ubshop.user.change;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.model.ProductBundle;
import mn.slide.ubshop.product.ProductDetailActivity_;

final class ChangerProductClickListener implements View.OnClickListener {

    final ChangerListCallback parent;
    final ProductBundle bundle;

    ChangerProductClickListener(ChangerListCallback parent, ProductBundle bundle) {
        this.parent = parent;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(parent.activity, ProductDetailActivity_.class);
        // Only the product inside the bundle is sent, under the extra key "product", and not the
        // bundle itself.
        intent.putExtra("product", bundle.getProduct());
        parent.activity.startActivity(intent);
    }
}
