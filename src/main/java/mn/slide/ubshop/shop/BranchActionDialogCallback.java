/*
 * Handles a choice in the per-branch action dialog. It looks up the tapped branch by the index
 * saved at construction and starts either a map intent or a dial intent through the parent
 * listener's fragment.
 */
package mn.slide.ubshop.shop;

import android.content.Intent;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.model.Store;

final class BranchActionDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
	/**
	 * Position of the tapped row, used as an index into store.getBranches() when an item is
	 * chosen.
	 */
	final int branchIndex;
	final BranchItemClickListener parent;
	BranchActionDialogCallback(BranchItemClickListener branchItemClickListener, int index) {
		this.parent = branchItemClickListener;
		this.branchIndex = index;
	}
	@Override
	public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int position, CharSequence text) {
		// Item 1 opens a map link; any other position dials. Both act on the tapped branch.
		if (position==1) {
		    Store branch = parent.store.getBranches().get(branchIndex);
		    // The branch coordinates are joined as they are. For example, lat 47.9 and lng 106.9
		    // give a URL ending in q=loc:47.9+106.9.
		    Intent intent = AppUtils.webIntent("http://maps.google.com/maps?z=12&t=m&q=loc:" + branch.getLat() + "+" + branch.getLng());
            parent.fragment.startActivity(intent);
		}
		else {
			Intent intent = AppUtils.dialIntent(parent.store.getBranches().get(branchIndex).getTel());
            parent.fragment.startActivity(intent);
		}
	}
}
