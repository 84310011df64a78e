/*
 * Hides the no-internet layout and shows the loading view. Then, 2000 ms later through a Handler,
 * it reloads the bundles from the first page with BundleLoadRunnable.
 */
package mn.slide.ubshop.user;

import android.os.Handler;
import android.view.View;

final class BundleShowClickListener implements
	View.OnClickListener {
    final BundleProductActivity_ activity;

    BundleShowClickListener(BundleProductActivity_ activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.noInternetLayout.setVisibility(View.GONE);
	activity.hideView.setVisibility(View.VISIBLE);
	new Handler().postDelayed(new BundleLoadRunnable(activity), 2000);
    }
}
