/*
 * Opens the product detail screen for one product offered in a change, starting it from the
 * activity of the DetailChangesCallback that drew the row.
 */
package mn.slide.ubshop.user.change;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.model.ProductBundle;
import mn.slide.ubshop.product.ProductDetailActivity_;

final class ProductBundleClickListener implements View.OnClickListener {

    final DetailChangesCallback parent;
    final ProductBundle bundle;

    ProductBundleClickListener(DetailChangesCallback parent, ProductBundle bundle) {
        this.parent = parent;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(parent.activity, ProductDetailActivity_.class);
        // Only the bundle's product is passed, under the same "product" key used by the other
        // product listeners.
        intent.putExtra("product", bundle.getProduct());
        parent.activity.startActivity(intent);
    }
}
