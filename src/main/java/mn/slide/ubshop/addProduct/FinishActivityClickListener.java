/*
 * Closes the BundleProductAddActivity it was built with whenever the bound view is clicked.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener {

    final BundleProductAddActivity activity;

    FinishActivityClickListener(BundleProductAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
