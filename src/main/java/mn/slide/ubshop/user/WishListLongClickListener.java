/*
 * On a long press, asks whether to remove the pressed product from the wish list. It gives the
 * position to a WishRemoveDialogCallback, which acts on the yes button, and returns true to mark
 * the long press as handled.
 */
package mn.slide.ubshop.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.R;
import mn.slide.ubshop.view.ItemClickSupport;

final class WishListLongClickListener implements
		ItemClickSupport.OnItemLongClickListener {
	WishListLongClickListener(WishListActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onItemLongClicked(RecyclerView recyclerView, int position, View v) {
		new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
		.content("Дараа үзэх бараанаас хасах")
		.callback(new WishRemoveDialogCallback(this, position))
		.positiveText(R.string.yes)
		.negativeText(R.string.no)
		.show();
		return true;
	}
	final WishListActivity activity;
}
