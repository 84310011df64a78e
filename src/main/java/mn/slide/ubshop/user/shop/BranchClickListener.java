/*
 * Handles a tap on a branch row by reading that row's Store from the fragment's adapter and
 * opening CreateBranchActivity_ with it in the "store" extra.
 */
package mn.slide.ubshop.user.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.view.ItemClickSupport;

final class BranchClickListener implements ItemClickSupport.OnItemClickListener {
	final BranchListFragment fragment;

	BranchClickListener(BranchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClicked(final RecyclerView recyclerView, final int position, final View v) {
		// edit that branch
		final Intent intent = new Intent(fragment.getActivity(), CreateBranchActivity_.class);
		// The position comes from ItemClickSupport and indexes the same branch list that onEvent
		// gave the adapter.
		intent.putExtra("store", fragment.branchAdapter.getStore(position));
		fragment.startActivity(intent);
	}
}
