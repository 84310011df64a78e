/*
 * Click listener that closes ProductDetailActivity by calling finish on it.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class ProductFinishOnClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ProductFinishOnClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
