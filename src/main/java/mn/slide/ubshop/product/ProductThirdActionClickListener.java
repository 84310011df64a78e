/*
 * Click listener that forwards the click to the detail activity's dialPhone, which decides
 * everything that happens.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class ProductThirdActionClickListener implements View.OnClickListener {

    final ProductDetailActivity_ activity;

    ProductThirdActionClickListener(ProductDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialPhone();
    }
}
