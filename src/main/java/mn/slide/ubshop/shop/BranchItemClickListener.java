/*
 * Reacts to a tap on a branch row by showing a two-item list dialog. BranchActionDialogCallback
 * handles the choice, reaching the store and fragment through this listener.
 */
package mn.slide.ubshop.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.view.ItemClickSupport;

final class BranchItemClickListener implements ItemClickSupport.OnItemClickListener {
	final ShopBranchListFragment fragment;
	final Store store;
	BranchItemClickListener(ShopBranchListFragment fragment, Store store) {
		this.fragment = fragment;
		this.store = store;
	}
	@Override
	public void onItemClicked(RecyclerView parent, int position, View view) {
	    // Item order matters: the callback treats position 1 as the map action and any other
	    // position as dialling.
	    new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.getActivity()).items(new String[]{"Залгах","Байршил харах"})
				.itemsCallback(new BranchActionDialogCallback(this,position)).show();
		}	
}
