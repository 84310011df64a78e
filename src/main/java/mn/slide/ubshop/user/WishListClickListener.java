/*
 * Forwards a click to WishListActivity_.showLoader; it holds no other state.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class WishListClickListener implements
	View.OnClickListener {
	final WishListActivity_ activity;

	WishListClickListener(WishListActivity_ activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.showLoader();
    }
}
