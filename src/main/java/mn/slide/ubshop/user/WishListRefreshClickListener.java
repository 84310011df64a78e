/*
 * Switches the wish list between its display modes by calling WishListActivity_.toggleViewType on
 * click.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class WishListRefreshClickListener implements
		View.OnClickListener {
	final WishListActivity_ activity;

	WishListRefreshClickListener(WishListActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.toggleViewType();
	}
}
