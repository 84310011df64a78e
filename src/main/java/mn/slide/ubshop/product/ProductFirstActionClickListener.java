/*
 * Click listener that forwards the click to the detail activity's deleteProduct, which decides
 * everything that happens.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class ProductFirstActionClickListener implements View.OnClickListener {

    final ProductDetailActivity_ activity;

    ProductFirstActionClickListener(ProductDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.deleteProduct();
    }
}
