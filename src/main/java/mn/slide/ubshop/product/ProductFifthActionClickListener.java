/*
 * Click listener that forwards the click to the detail activity's sendMessage, which decides
 * everything that happens.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class ProductFifthActionClickListener implements View.OnClickListener {

    final ProductDetailActivity_ activity;

    ProductFifthActionClickListener(ProductDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.sendMessage();
    }
}
