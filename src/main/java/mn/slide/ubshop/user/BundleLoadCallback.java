/*
 * Handles one page of bundles from the server and drives paging for the bundle list. On success it
 * hides the loading view, posts any non-empty server error as a SuperError on the EventBus, and
 * then updates the list. The first page replaces the list and later pages are appended. Load-more
 * is then switched on or off by comparing the stored total with the number of items shown. When
 * load-more is switched on, a BundleLoadMoreListener that shares this callback's Loadmore is
 * installed.
 */
package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.model.BundleResult;
import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class BundleLoadCallback implements
	Callback<SuperModel<BundleResult>> {
    final Loadmore loadmore;
    final BundleProductActivity activity;

    BundleLoadCallback(BundleProductActivity activity, Loadmore loadmore) {
	this.activity = activity;
	this.loadmore = loadmore;
    }

    @Override
    public void success(SuperModel<BundleResult> model, Response response) {
	activity.hideView.setVisibility(View.GONE);
	if (model.getError() != null && model.getError().length() > 0) {
	    de.greenrobot.event.EventBus.getDefault().post(
	            new SuperError(model.getError()));
	}

	if (model.getData() != null) {
	    // Offset 1 is the first page: its count is kept as the total in currentOffset, and its
	    // list replaces the adapter contents.
	    if (loadmore.offset == 1) {
		activity.currentOffset = model.getData().getCount();
		activity.adapter.setBundles(model.getData().getList());
	    } else {
		if (model.getData().getList() == null
		        || model.getData().getList().size() == 0) {
		    // An empty later page marks the end; clearing isLoadmore keeps the check below from
		    // turning load-more back on.
		    loadmore.isLoadmore = false;
		    activity.recyclerView.disableLoadmore();
		} else {
		    activity.adapter.addBundles(model.getData().getList());
		}
	    }
	    // Example: with a total of 25 and 10 items shown, paging stays on; once 25 or more items
	    // are shown, it is turned off.
	    if (activity.currentOffset <= activity.adapter.getItemCount()) {
		activity.recyclerView.disableLoadmore();
	    } else if (loadmore.isLoadmore) {
		activity.recyclerView.enableLoadmore();
		activity.recyclerView.setOnLoadMoreListener(new BundleLoadMoreListener(
		        this));
	    }
	}
    }

    @Override
    public void failure(RetrofitError e) {
	// An EOFException from the connection is retried with the same request
	if (e != null && e.toString().contains("java.io.EOFException")) {
	    // There is no retry counter: each EOF failure sends the same request again with the offset
	    // unchanged.
	    activity.loadBundleProducts(loadmore);
	} else {
	    activity.hideView.setVisibility(View.GONE);
	    de.greenrobot.event.EventBus.getDefault().post(e);
	}
    }

}
