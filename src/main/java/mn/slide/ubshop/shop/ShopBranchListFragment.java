/*
 * Lists a store's branches. The layout is inflated here, and init(), run once the views are bound,
 * sets up a vertical list, fills the adapter from the branches of the "store" argument, and
 * attaches BranchItemClickListener for taps.
 */
package mn.slide.ubshop.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.StoreAdapter;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.parent.BaseFragment;
import mn.slide.ubshop.view.ItemClickSupport;

public class ShopBranchListFragment extends BaseFragment {
	/**
	 * Assigned in ShopBranchListFragmentGenerated.onCreate, before init() hands it to the list.
	 */
	StoreAdapter adapter;
    RecyclerView branchList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_shop_branch_list, container, false);
	}
	
	// called once the views are bound
	final void init() {
		LinearLayoutManager lm = new LinearLayoutManager(getActivity());
		lm.setOrientation(LinearLayoutManager.VERTICAL);
		branchList.setLayoutManager(lm);
		branchList.setHasFixedSize(true);
		branchList.setAdapter(adapter);
		// The arguments must hold a Store under "store", as ShopDetailPagerAdapter supplies.
		// Otherwise getParcelable returns null and the next line throws.
		Store store = (Store)getArguments().getParcelable("store");
		adapter.setStores(store.getBranches());
		ItemClickSupport.addTo(branchList).setOnItemClickListener(new BranchItemClickListener(this, store));
	}

}
