/*
 * Handles one page of products for MultiSelectProductActivity. At offset 1 the list is replaced
 * and the server's total count is stored in pageOffset. Later offsets append, and an empty page
 * turns load-more off. After each reply, the adapter's count is compared with that total to decide
 * whether load-more stays on. A new LoadMoreListener built from this callback then fetches the
 * next page. Errors go to EventBus.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.SearchResult;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import de.greenrobot.event.EventBus;

final class MultiSelectLoadCallback implements Callback<SuperModel<SearchResult>> {
    final MultiSelectProductActivity activity;
    final Loadmore loadmore;

    MultiSelectLoadCallback(MultiSelectProductActivity activity, Loadmore loadmore) {
        this.activity = activity;
        this.loadmore = loadmore;
    }

    @Override
    public void success(SuperModel<SearchResult> model, Response response) {
        activity.hideView.setVisibility(View.GONE);
        if (model.getError() != null && model.getError().length() > 0) {
            final SuperError err = new SuperError(model.getError());
            EventBus.getDefault()
                    .post(err);
        }
        if (model.getData() != null) {
            if (loadmore.offset == 1) {
                activity.pageOffset = model.getData().getCount();
                activity.products = model.getData().getList();
            } else if (model.getData().getList() != null
                    && model.getData().getList().size() != 0) {
                if (activity.products != null) {
                    activity.products.addAll(model.getData().getList());
                }
            } else {
                // An empty or missing later page clears isLoadmore, so the check below cannot
                // switch loading back on.
                loadmore.isLoadmore = false;
                activity.productList.disableLoadmore();
            }

            activity.adapter
                    .notifyDataSetChanged();
        }
        // pageOffset is a total, not an offset. With a total of 45, load-more turns off once the
        // adapter reports 45 or more items. At 20 items it is enabled again, but only while
        // isLoadmore is still set.
        if (activity.pageOffset <= activity.adapter.getItemCount()) {
            activity.productList.disableLoadmore();
        } else {
            if (loadmore.isLoadmore) {
                activity.productList.enableLoadmore();
                activity.productList.setOnLoadMoreListener(new LoadMoreListener(this));
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        EventBus.getDefault()
                .post(error);
        activity.hideView.setVisibility(View.GONE);
    }
}
