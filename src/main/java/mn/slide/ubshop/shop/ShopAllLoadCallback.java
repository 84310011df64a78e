/*
 * Handles each page of the all-stores list loaded through ShopAllActivity.loadStores. The first
 * page, offset 1, replaces the adapter's stores and stores the reported total in currentPage.
 * Later pages append, and an empty page stops paging. After each page the total is compared with
 * the items held, either to switch load-more off or to enable it with a ShopAllLoadMoreListener
 * that advances the same Loadmore. A response cut short is retried once, tracked by a static
 * marker.
 */
package mn.slide.ubshop.shop;

import android.view.View;

import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.StoreResult;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ShopAllLoadCallback implements Callback {
	final ShopAllActivity activity;
	/**
	 * Shared with ShopAllLoadMoreListener, which increments its offset, so every page request
	 * reuses this object.
	 */
	final Loadmore loadMore;
	// The page request that has already been repeated once after a response cut short.
	private static Loadmore retriedLoadMore;
	
	ShopAllLoadCallback(ShopAllActivity activity, Loadmore loadmore) {
		this.activity = activity;
		this.loadMore = loadmore;
	}
	
	@Override
	public final void failure(RetrofitError error) {
		// Matching is on the error's text, and the retry reuses the same offset; a page is
		// repeated at most once before the error is reported.
		if (error!=null&&error.toString().contains("java.io.EOFException")&&retriedLoadMore!=loadMore) {
         	 // a response cut short is requested again
         	 retriedLoadMore = loadMore;
         	 activity.loadStores(loadMore);
         } else {
             // Clearing the marker lets a later cut-short response for this page be retried again.
             retriedLoadMore = null;
             activity.hideableView.setVisibility(View.VISIBLE);
             de.greenrobot.event.EventBus.getDefault().post(error);
         }
	}
	
	@Override
	public final void success(Object obj, Response response) {
		retriedLoadMore = null;
		SuperModel model = (SuperModel)obj;
		activity.hideableView.setVisibility(View.GONE);
 		// A server error text is posted, but any data below is still handled.
 		if (model.getError()!=null&& model.getError().length()>0) {
             SuperError error = new SuperError(model.getError());
             de.greenrobot.event.EventBus.getDefault().post(error);
         }
 		if (model.getData()!=null) {
 			if (loadMore.offset==1) {
 				// currentPage takes the total store count reported with the first page.
 				activity.currentPage = ((StoreResult)model.getData()).getCount();
 				activity.storeAdapter.setStores(((StoreResult)model.getData()).getList());
 			}
 			else {
                 if((((StoreResult)model.getData()).getList()==null)||(((StoreResult)model.getData()).getList().size()==0)) {
                     loadMore.isLoadmore=false;
                     activity.recyclerView.disableLoadmore();
                 }
                 else {
                     activity.storeAdapter.addStores(((StoreResult)model.getData()).getList());
                     activity.storeAdapter.notifyDataSetChanged();
                 }
             }
 			// For example, a total of 45 with 45 items held stops paging, while 20 items held
 			// keeps it going.
 			if(activity.currentPage<=activity.storeAdapter.getItemCount()) {
                 loadMore.isLoadmore=false;
                 activity.recyclerView.disableLoadmore();
             }
             else {
                 if(loadMore.isLoadmore) {
                     activity.recyclerView.enableLoadmore();
                     // A new listener is set after each page; each one wraps this callback and
                     // therefore the same Loadmore.
                     activity.recyclerView.setOnLoadMoreListener(new ShopAllLoadMoreListener(this));
                 }
             }
 		}
	}
}
