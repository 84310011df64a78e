/*
 * Click listener that forwards the click to the detail activity's sendEmail, which decides
 * everything that happens.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class ProductSeventhActionClickListener implements View.OnClickListener {

    final ProductDetailActivity_ activity;

    ProductSeventhActionClickListener(ProductDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.sendEmail();
    }
}
