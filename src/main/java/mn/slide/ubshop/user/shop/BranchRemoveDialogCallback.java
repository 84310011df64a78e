/*
 * Handles the positive answer of the branch-delete dialog: shows the fragment's loader and sends
 * removeBranch for the Store at the stored position, with BranchRemoveCallback handling the reply.
 */
package mn.slide.ubshop.user.shop;

import android.view.View;

import mn.slide.ubshop.model.Store;

final class BranchRemoveDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
	final BranchLongClickListener longClickListener;
	final int position;

	BranchRemoveDialogCallback(final BranchLongClickListener longClickListener, final int position) {
		super();

		this.longClickListener = longClickListener;
		this.position = position;
	}

	@Override
	public final void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
		// The loader is shown before sending; BranchRemoveCallback or the later onEvent hides it.
		longClickListener.fragment.loadingView.setVisibility(View.VISIBLE);

		// get selected branch
		Store selected = longClickListener.fragment.branchAdapter.getStore(position);

		// send connection
		longClickListener.fragment.connection.removeBranch(selected.getId(), new BranchRemoveCallback(this));
	}
}
