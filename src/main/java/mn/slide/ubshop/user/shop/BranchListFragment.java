/*
 * Lists the branches of the signed-in user's store. Each resume shows the loading view, requests
 * the store by the saved store id and subscribes to the default EventBus. The Store delivered to
 * onEvent is saved back onto the user, its branches go into branchAdapter, and the loader is
 * hidden. BranchListFragmentBinding assigns the view fields and the adapter.
 */
package mn.slide.ubshop.user.shop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.getbase.floatingactionbutton.FloatingActionButton;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ContextBaseAdapter;
import mn.slide.ubshop.connection.AllConnection;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.model.UserData;
import mn.slide.ubshop.parent.BaseFragment;

public class BranchListFragment extends BaseFragment {

	RecyclerView branchList;
	FloatingActionButton addBranchButton;
	ContextBaseAdapter branchAdapter;
	LinearLayout loadingView;

	public BranchListFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_shop_branch_list, container, false);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Once unregistered, this fragment gets no Store events, so replies that arrive while it
		// is paused do not touch its views.
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadingView.setVisibility(View.VISIBLE);
		AllConnection.getInstance().getStore(getUser().getData().getStore().getId());
		de.greenrobot.event.EventBus.getDefault().register(this);
	}

	/**
	 * The delete flow in BranchRemoveCallback also ends here, because after a removal it sends the
	 * same store request.
	 */
	public void onEvent(Store store) {
		// keep the refreshed store on the saved user
		UserData userData = getUser();
		userData.getData().setStore(store);
		saveUser(userData);

		branchAdapter.setStores(store.getBranches());

		loadingView.setVisibility(View.GONE);
	}
}
