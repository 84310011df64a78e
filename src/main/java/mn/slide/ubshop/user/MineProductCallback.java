package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.SearchResult;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import app.error.report.ErrorReporter;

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
        if (loadMore.offset == 1) {
            this.activity.loadingView.setVisibility(View.GONE);
        }
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            ErrorReporter.getInstance().report(new SuperError(superModel.getError()));
        }
        if (superModel.getData() != null) {
            if (loadMore.offset == 1) {
                this.activity.page = ((SearchResult) superModel.getData()).getCount();
                this.activity.gridAdapter.addItems(((SearchResult) superModel.getData()).getList());
                this.activity.listAdapter.setItems(((SearchResult) superModel.getData()).getList());
            } else if (((SearchResult) superModel.getData()).getList() == null || ((SearchResult) superModel.getData()).getList().size() == 0) {
                this.loadMore.isLoadmore = false;
                this.activity.recyclerView.b();
            } else {
                this.activity.listAdapter.addItems(((SearchResult) superModel.getData()).getList());
                this.activity.gridAdapter.notifyDataSetChanged();
            }
            if (this.activity.page > this.activity.listAdapter.getItemCount()) {
                if (this.loadMore.isLoadmore) {
                    this.activity.recyclerView.a();
                    this.activity.recyclerView.a(new MineProductLoadMoreListener(this));
                    return;
                }
                return;
            }
            this.activity.recyclerView.b();
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        if (error == null || !error.toString().contains("java.io.EOFException")) {
            this.activity.loadingView.setVisibility(View.GONE);
            ErrorReporter.getInstance().report(error);
            return;
        }
        // The response ended early: request the same page again.
        this.activity.loadProducts(this.loadMore);
    }
}
