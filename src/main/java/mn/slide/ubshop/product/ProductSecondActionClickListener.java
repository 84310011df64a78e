/*
 * Click listener that forwards the click to the detail activity's editProduct, which decides
 * everything that happens.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class ProductSecondActionClickListener implements View.OnClickListener {

    final ProductDetailActivity_ activity;

    ProductSecondActionClickListener(ProductDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.editProduct();
    }
}
