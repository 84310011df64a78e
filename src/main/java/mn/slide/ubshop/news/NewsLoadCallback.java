/*
 * Applies one page of news to NewsActivity: offset 1 replaces the list and records the total
 * count, later offsets append, and load-more is switched on or off from the count. It shares its
 * Loadmore with NewsLoadMoreListener, which bumps the offset and asks for the next page.
 */
package mn.slide.ubshop.news;

import android.view.View;

import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.NewsResult;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NewsLoadCallback implements Callback {
    final NewsActivity activity;
    final Loadmore loadmore;

    NewsLoadCallback(NewsActivity activity, Loadmore loadmore) {
        this.activity = activity;
        this.loadmore = loadmore;
    }

    @Override
    public void success(Object o, Response response) {
        SuperModel responseModel = (SuperModel) o;
        activity.hideView.setVisibility(View.GONE);
        // A server error is posted to the EventBus, but any data in the same response is still
        // applied.
        if (responseModel.getError() != null && responseModel.getError().length() > 0) {
            final SuperError superError = new SuperError(responseModel.getError());
            EventBus.getDefault().post(superError);
        }
        if (responseModel.getData() != null) {
            if (loadmore.offset == 1) {
                this.activity.newsCount = ((NewsResult) responseModel.getData()).getCount();
                this.activity.adapter
                        .setItems(((NewsResult) responseModel.getData()).getList());
            } else {
                if (((NewsResult) responseModel.getData()).getList() == null ||
                        ((NewsResult) responseModel.getData()).getList().size() == 0) {
                    // An empty later page ends paging even when fewer items than newsCount are
                    // shown.
                    loadmore.isLoadmore = false;
                    this.activity.recyclerView.disableLoadmore();
                } else {
                    this.activity.adapter
                            .appendItems(((NewsResult) responseModel.getData()).getList());
                }
            }
            // Example: newsCount 25 with 10 items shown keeps paging; once 30 are shown, 25 <= 30
            // disables it. Paging is re-enabled only while isLoadmore is still set.
            if (this.activity.newsCount <=
                    this.activity.adapter.getItemCount()) {
                loadmore.isLoadmore = false;
                this.activity.recyclerView.disableLoadmore();
            } else if (loadmore.isLoadmore) {
                this.activity.recyclerView.enableLoadmore();
                this.activity.recyclerView.setOnLoadMoreListener(new NewsLoadMoreListener(this));
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Failures hide the loading view and are posted to the EventBus.
        activity.hideView.setVisibility(View.GONE);
        EventBus.getDefault().post(retrofitError);
    }
}
