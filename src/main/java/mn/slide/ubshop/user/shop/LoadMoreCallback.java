package mn.slide.ubshop.user.shop;

import android.view.View;

import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.SearchResult;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles one page of shop products. loadmore.offset counts pages from 1: page 1 replaces both
 * adapters' contents and later pages append.
 */
final class LoadMoreCallback implements Callback {
	final ShopProductActivity activity;
	final Loadmore loadmore;

	LoadMoreCallback(final ShopProductActivity activity, final Loadmore loadmore) {
		this.activity = activity;
		this.loadmore = loadmore;
	}

	@Override
	public final void failure(RetrofitError error) {
		// A failure whose text contains java.io.EOFException re-sends the same page. Any other
		// failure hides the loading view.
		if (error != null && error.toString().contains("java.io.EOFException")) {
			activity.loadProducts(loadmore);
		} else {
			activity.loadingView.setVisibility(View.GONE);
			de.greenrobot.event.EventBus.getDefault().post(error);
		}
	}

	@Override
	public final void success(final Object o, final Response response) {
		final SuperModel data = (SuperModel) o;

		// hide loading view
		activity.loadingView.setVisibility(View.GONE);

		if (data.getError() != null && data.getError().length() > 0) {
			final SuperError error = new SuperError(data.getError());
			de.greenrobot.event.EventBus.getDefault().post(error);
		}

		if (data.getData() != null) {
			if (loadmore.offset == 1) {
				// page (the total) is read only from page 1, and the end-of-list check below compares
				// against it.
				activity.page = ((SearchResult) data.getData()).getCount();

				// add data to the adapter
				activity.listAdapter.setItems(((SearchResult) data.getData()).getList());
				activity.gridAdapter.setItems(((SearchResult) data.getData()).getList());
			} else {
				if (((SearchResult) data.getData()).getList() != null && ((SearchResult) data.getData()).getList().size() != 0) {
					// adapt as loadmore
					activity.listAdapter.appendItems(((SearchResult) data.getData()).getList());
					activity.gridAdapter.notifyDataSetChanged();
				} else {
					// An empty later page ends paging, as in the other list callbacks.
					loadmore.isLoadmore = false;

					// do not reload
					activity.recyclerView.disableLoadmore();
				}
			}

			// check to see if all products loaded
			if (activity.page <= activity.listAdapter.getAdapterItemCount()) {
				// Reached when page (the total) is at most the items held, e.g. 45 of 45. With 40 of 45
				// held and isLoadmore true, the else branch attaches a new LoadMoreListener.
				activity.recyclerView.disableLoadmore();
			} else {
				if (loadmore.isLoadmore) {
					activity.recyclerView.enableLoadmore();
					activity.recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
				}
			}
		}
	}
}
