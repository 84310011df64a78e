/*
 * Handles a paged reply for RecentListActivity's list. Offset 1 means a fresh load: the total
 * count goes into page and both adapters get the new list. A later page is appended to the list
 * adapter, with the grid adapter only notified; when it is empty, it turns paging off through the
 * shared Loadmore flag. After every page the count is compared with the list adapter size to
 * decide whether a RecentLoadMoreListener should ask for the next offset.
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

import de.greenrobot.event.EventBus;

final class RecentCallback implements Callback {
    final RecentListActivity activity;
    final Loadmore loadMore;

    RecentCallback(RecentListActivity recentListActivity, Loadmore loadmore) {
        this.activity = recentListActivity;
        this.loadMore = loadmore;
    }

    @Override
    public final void success(Object o, Response response) {
        SuperModel superModel = (SuperModel) o;
        if (this.loadMore.offset == 1) {
            this.activity.loadingView.setVisibility(View.GONE);
        }
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            EventBus.getDefault().post(new SuperError(superModel.getError()));
        }
        if (superModel.getData() != null) {
            if (this.loadMore.offset == 1) {
                this.activity.page = ((RecentResult) superModel.getData()).getCount();
                this.activity.gridAdapter.setItems(((RecentResult) superModel.getData()).getList());
                this.activity.listAdapter.setItems(((RecentResult) superModel.getData()).getList());
            } else if (((RecentResult) superModel.getData()).getList() == null || ((RecentResult) superModel.getData()).getList().size() == 0) {
                this.loadMore.isLoadmore = false;
                this.activity.recyclerView.disableLoadmore();
            } else {
                this.activity.listAdapter.appendItems(((RecentResult) superModel.getData()).getList());
                this.activity.gridAdapter.notifyDataSetChanged();
            }
            // Example: page 30 with 30 items loaded fails the test, so load-more is disabled
            // below; with 12 loaded it is enabled only while isLoadmore is still true.
            if (this.activity.page > this.activity.listAdapter.getAdapterItemCount()) {
                if (this.loadMore.isLoadmore) {
                    this.activity.recyclerView.enableLoadmore();
                    this.activity.recyclerView.setOnLoadMoreListener(new RecentLoadMoreListener(this));
                    return;
                }
                return;
            }
            this.activity.recyclerView.disableLoadmore();
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        // Only an EOFException retries; the retry reuses the same Loadmore, so the offset is not
        // advanced.
        if (error == null || !error.toString().contains("java.io.EOFException")) {
            this.activity.loadingView.setVisibility(View.GONE);
            EventBus.getDefault().post(error);
            return;
        }
        // The response ended early: request the same page again.
        this.activity.loadRecent(this.loadMore);
    }
}
