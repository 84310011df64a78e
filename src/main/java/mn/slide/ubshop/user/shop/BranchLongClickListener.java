/*
 * Handles a long press on a branch row with a yes/no confirmation dialog. Its callback keeps this
 * listener and the pressed position, so a positive answer can delete that branch.
 */
package mn.slide.ubshop.user.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.R;
import mn.slide.ubshop.view.ItemClickSupport;

final class BranchLongClickListener implements ItemClickSupport.OnItemLongClickListener {
	final BranchListFragment fragment;

	BranchLongClickListener(BranchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onItemLongClicked(final RecyclerView recyclerView, final int position, final View v) {
		new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.getActivity())
				.content("Салбар устгах")
				.callback(new BranchRemoveDialogCallback(this, position))
				.positiveText(R.string.yes)
				.negativeText(R.string.no)
				.show();

		// Returning true marks the long press as consumed.
		return true;
	}
}
