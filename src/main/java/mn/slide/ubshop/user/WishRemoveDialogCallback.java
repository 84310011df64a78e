/*
 * Removes a wish list item once the user confirms. It shows the loading view, reads the product at
 * the stored position from listAdapter, and asks the shared connection to remove that product id.
 * RemoveWishCallback then updates the adapters.
 */
package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.model.ProductRecent;

final class WishRemoveDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

	WishRemoveDialogCallback(WishListLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
		parent.activity.loadingView.setVisibility(View.VISIBLE);
		ProductRecent item = parent.activity.listAdapter.getItem(position);
		WishListActivity.connection.removeWish(item.getProduct().getId(), new RemoveWishCallback(this));
	}
	final int position;
	final WishListLongClickListener parent;
}
