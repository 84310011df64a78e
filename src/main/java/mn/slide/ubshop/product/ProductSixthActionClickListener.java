/*
 * Click listener that forwards the click to the detail activity's markSold, which decides
 * everything that happens.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class ProductSixthActionClickListener implements View.OnClickListener {

    final ProductDetailActivity_ activity;

    ProductSixthActionClickListener(ProductDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.markSold();
    }
}
