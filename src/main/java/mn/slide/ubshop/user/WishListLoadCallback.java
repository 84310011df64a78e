/*
 * Handles one page of the wish list from the server and drives its paging. The first page hides
 * the loading view, stores the total count in page, and loads the same list into both the grid and
 * list adapters. Later pages are appended to listAdapter, and gridAdapter is redrawn. Load-more
 * stays on only while fewer items are shown than the total and isLoadmore holds. While it stays
 * on, a WishListLoadMoreListener sharing this Loadmore is installed. An EOF failure reloads with
 * the same Loadmore, and other failures go to the EventBus.
 */
package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.RecentResult;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class WishListLoadCallback implements
		Callback<SuperModel<RecentResult>> {
	final WishListActivity activity;

    final Loadmore loadmore;

    WishListLoadCallback(WishListActivity activity, Loadmore loadmore) {
        this.activity = activity;
        this.loadmore = loadmore;
    }

	@Override
	public void success(SuperModel<RecentResult> model, Response response) {
		if(loadmore.offset == 1) activity.loadingView.setVisibility(View.GONE);
		if (model.getError() != null && model.getError().length() > 0) {
			de.greenrobot.event.EventBus.getDefault().post(new SuperError(model.getError()));
		}

		if (model.getData() != null) {
			if (loadmore.offset == 1) {
				// page holds the server's total item count, not a page number.
				activity.page = model.getData().getCount();
				activity.gridAdapter.setItems(model.getData().getList());
				activity.listAdapter.setItems(model.getData().getList());
			} else {
				// An empty later page marks the end; clearing isLoadmore stops the check below
				// from turning paging back on.
				if (model.getData().getList() == null || model.getData().getList().size() == 0) {
					loadmore.isLoadmore = false;
					activity.recyclerView.disableLoadmore();
				} else {
					activity.listAdapter.appendItems(model.getData().getList());
					activity.gridAdapter.notifyDataSetChanged();
				}
			}
			// Example: a total of 30 with 30 items shown turns paging off, while 30 with 20 shown
			// keeps it on.
			if (activity.page <= activity.listAdapter.getAdapterItemCount()) {
				// Reaching the total also clears isLoadmore, so later callbacks on this Loadmore
				// keep paging off.
				loadmore.isLoadmore = false;
				activity.recyclerView.disableLoadmore();
			} else if (loadmore.isLoadmore) {
				activity.recyclerView.enableLoadmore();
				activity.recyclerView.setOnLoadMoreListener(new WishListLoadMoreListener(this));
			}
		}
	}

	@Override
	public void failure(RetrofitError e) {
		// An EOFException from the connection is retried with the same request
		if (e != null && e.toString().contains("java.io.EOFException")) {
			// There is no retry counter: each EOF failure sends the same request again with the
			// offset unchanged.
			activity.loadWishList(loadmore);
		} else {
			activity.loadingView.setVisibility(View.GONE);
			de.greenrobot.event.EventBus.getDefault().post(e);
		}
	}
}
