/*
 * Handles the server reply for one page of the product picker's search, filling the list and grid
 * adapters and switching the recycler's load-more on or off. A reply to offset 1 replaces the
 * contents and records the total count in activity.page, and later offsets append. Failures and
 * server error text are posted to the default EventBus, not shown here.
 */
package mn.slide.ubshop.product;

import android.view.View;

import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.SearchResult;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ChooseProductLoadMoreCallback implements Callback {
	final ChooseProductActivity activity;
	final Loadmore loadmore;

	ChooseProductLoadMoreCallback(
	    ChooseProductActivity chooseproductactivity, Loadmore loadmore) {
		activity = chooseproductactivity;
		this.loadmore = loadmore;
	}

	public final void failure(RetrofitError retrofiterror) {
		de.greenrobot.event.EventBus.getDefault().post(retrofiterror);
		activity.loadingView.setVisibility(View.GONE);
	}

	public final void success(Object obj, Response response) {
		SuperModel supermodel = (SuperModel) obj;
		activity.loadingView.setVisibility(View.GONE);
		// Posting the server error does not stop the data handling below.
		if (supermodel.getError() != null && supermodel.getError().length() > 0) {
			SuperError error = new SuperError(supermodel.getError());
			de.greenrobot.event.EventBus.getDefault().post(error);
		}
		if (supermodel.getData() != null) {
			if (loadmore.offset == 1) {
				activity.listAdapter.setItems(((SearchResult) supermodel.getData()).getList());
				activity.gridAdapter.setItems(((SearchResult) supermodel.getData()).getList());
				activity.page = ((SearchResult) supermodel.getData()).getCount();
			} else if (((SearchResult) supermodel.getData()).getList() != null
			    && ((SearchResult) supermodel.getData()).getList().size() != 0) {
				activity.listAdapter.appendItems(((SearchResult) supermodel.getData()).getList());
				activity.gridAdapter.notifyDataSetChanged();
			} else {
				// An empty or null later page means the results are used up.
				loadmore.isLoadmore = false;
				activity.recyclerView.disableLoadmore();
			}
			// Compares the recorded count with the rows loaded. With a count of 30 and 31 rows,
			// load-more is switched off. With 30 and 30, it stays on while isLoadmore holds.
			if (activity.page < activity.listAdapter.getItemCount()) {
				loadmore.isLoadmore = false;
				activity.recyclerView.disableLoadmore();
			} else if (loadmore.isLoadmore) {
				activity.recyclerView.enableLoadmore();
				// Each enable installs a fresh trigger that is bound to this same callback and its
				// loadmore state.
				activity.recyclerView.setOnLoadMoreListener(new LoadMoreTrigger(this));
			}
		}
	}
}
