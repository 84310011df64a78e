/*
 * Click listener that forwards the click to the detail activity's markUnsold, which decides
 * everything that happens.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class ProductFourthActionClickListener implements View.OnClickListener {

    final ProductDetailActivity_ activity;

    ProductFourthActionClickListener(ProductDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.markUnsold();
    }
}
