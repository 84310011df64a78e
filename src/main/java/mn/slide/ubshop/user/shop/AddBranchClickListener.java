/*
 * Handles the add-branch button by starting CreateBranchActivity_ from the fragment's activity
 * with no "store" extra, unlike the row tap in BranchClickListener.
 */
package mn.slide.ubshop.user.shop;

import android.content.Intent;
import android.view.View;

final class AddBranchClickListener implements View.OnClickListener {
	final BranchListFragmentBinding fragment;

	AddBranchClickListener(BranchListFragmentBinding fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		// open the create branch screen
		final Intent intent = new Intent(fragment.getActivity(), CreateBranchActivity_.class);
		fragment.startActivity(intent);
	}
}
