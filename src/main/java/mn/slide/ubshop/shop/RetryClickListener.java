/*
 * On a retry tap, hides the no-connection view, shows the hideable view, and runs
 * ReloadStoresRunnable on the activity two seconds later.
 */
package mn.slide.ubshop.shop;

import android.os.Handler;
import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final ShopAllActivity_ activity;
	RetryClickListener(ShopAllActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
        activity.noInternetView.setVisibility(View.GONE);
        activity.hideableView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new ReloadStoresRunnable(activity), 2000);
	}
}
