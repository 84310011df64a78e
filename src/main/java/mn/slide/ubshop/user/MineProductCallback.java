/*
 * Handles a paged product list reply for MineProductActivity. The first page (offset 1) replaces
 * the contents of both adapters and stores the server's total count in page. Later pages are
 * appended, and an empty later page switches paging off. After each page, page is compared with
 * the list adapter's item count to decide whether to attach a MineProductLoadMoreListener, which
 * shares the same Loadmore object, bumps its offset and calls loadProducts again.
 */
package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.SearchResult;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import de.greenrobot.event.EventBus;

final class MineProductCallback implements Callback {
    final MineProductActivity activity;
    final Loadmore loadMore;

    MineProductCallback(MineProductActivity activity, Loadmore loadmore) {
        this.activity = activity;
        this.loadMore = loadmore;
    }

    @Override
    public final void success(Object o, Response response) {
        SuperModel superModel = (SuperModel) o;
        // Only the first page hides the loading view; later pages arrive while the list is already
        // on screen.
        if (loadMore.offset == 1) {
            this.activity.loadingView.setVisibility(View.GONE);
        }
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            EventBus.getDefault().post(new SuperError(superModel.getError()));
        }
        if (superModel.getData() != null) {
            if (loadMore.offset == 1) {
                this.activity.page = ((SearchResult) superModel.getData()).getCount();
                this.activity.gridAdapter.setItems(((SearchResult) superModel.getData()).getList());
                this.activity.listAdapter.setItems(((SearchResult) superModel.getData()).getList());
            } else if (((SearchResult) superModel.getData()).getList() == null || ((SearchResult) superModel.getData()).getList().size() == 0) {
                this.loadMore.isLoadmore = false;
                this.activity.recyclerView.disableLoadmore();
            } else {
                this.activity.listAdapter.appendItems(((SearchResult) superModel.getData()).getList());
                this.activity.gridAdapter.notifyDataSetChanged();
            }
            // Example: a count of 45 with 20 items loaded gives 45 > 20, so load-more stays on;
            // with all 45 loaded it is switched off below.
            if (this.activity.page > this.activity.listAdapter.getAdapterItemCount()) {
                if (this.loadMore.isLoadmore) {
                    this.activity.recyclerView.enableLoadmore();
                    this.activity.recyclerView.setOnLoadMoreListener(new MineProductLoadMoreListener(this));
                    return;
                }
                return;
            }
            this.activity.recyclerView.disableLoadmore();
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        // Any error other than an EOFException, including a null error, hides the loading view and
        // is posted on the EventBus.
        if (error == null || !error.toString().contains("java.io.EOFException")) {
            this.activity.loadingView.setVisibility(View.GONE);
            EventBus.getDefault().post(error);
            return;
        }
        // The response ended early: request the same page again.
        this.activity.loadProducts(this.loadMore);
    }
}
