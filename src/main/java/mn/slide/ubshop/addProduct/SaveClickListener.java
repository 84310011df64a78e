/*
 * Starts saving the bundle on click by calling the activity's submitBundle.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
    final BundleProductAddActivity_ activity;

    SaveClickListener(BundleProductAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitBundle();
    }
}
