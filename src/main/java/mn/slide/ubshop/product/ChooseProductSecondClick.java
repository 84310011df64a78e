/*
 * Click listener that calls showLoader on the ChooseProductActivity_ passed to its constructor;
 * the clicked view is never read.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class ChooseProductSecondClick implements View.OnClickListener {
    final ChooseProductActivity_ activity;
    ChooseProductSecondClick(ChooseProductActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showLoader();
    }
}
