/*
 * Handles one page of the changes-to-me list and keeps paging going on the recycler view. The
 * Loadmore object is shared with ChangesLoadMoreListener: the listener bumps its offset, and this
 * callback reads the offset to decide whether to replace or append. Errors, both transport
 * failures and error text inside the body, are posted to the EventBus.
 */
package mn.slide.ubshop.user.change;

import android.view.View;

import de.greenrobot.event.EventBus;

import mn.slide.ubshop.model.ChangesToMeResult;
import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ChangesLoadCallback implements Callback {

    final ChangesToMeActivity activity;
    final Loadmore loadmore;

    ChangesLoadCallback(ChangesToMeActivity activity, Loadmore loadmore) {
        this.activity = activity;
        this.loadmore = loadmore;
    }

    @Override
    public final void failure(RetrofitError error) {
        activity.hideView.setVisibility(View.GONE);
        EventBus.getDefault().post(error);
    }

    @Override
    public final void success(Object object, Response response) {
        SuperModel model = (SuperModel) object;
        activity.hideView.setVisibility(View.GONE);
        // Error text in the body is posted, but processing continues, so any data in the same
        // response is still shown.
        if (model.getError() != null && model.getError().length() > 0) {
            SuperError error = new SuperError(model.getError());
            EventBus.getDefault().post(error);
        }
        if (model.getData() != null) {
            // Offset 1 is the first page. It replaces the adapter items and records the server's
            // total count, which later pages compare against.
            if (loadmore.offset == 1) {
                activity.totalCount = ((ChangesToMeResult) model.getData()).getCount();
                activity.adapter.setItems(((ChangesToMeResult) model.getData())
                    .getList());
            } else {
                // A later page with a null or empty list clears isLoadmore, and the check below
                // then never turns paging back on.
                if (((ChangesToMeResult) model.getData()).getList() != null && ((ChangesToMeResult) model.getData())
                    .getList()
                    .size() != 0) {
                    activity.adapter.appendItems(((ChangesToMeResult) model.getData())
                        .getList());
                } else {
                    loadmore.isLoadmore = false;
                    activity.recyclerView.disableLoadmore();
                }
            }
            // Paging stops once the adapter holds the total. For example, with a total of 25, a
            // count of 20 keeps load-more enabled, while 25 disables it.
            if (activity.totalCount <= activity.adapter.getAdapterItemCount()) {
                activity.recyclerView.disableLoadmore();
            } else {
                if (loadmore.isLoadmore) {
                    activity.recyclerView.enableLoadmore();
                    // A fresh listener is attached on each page. It keeps this callback, so the
                    // same Loadmore object carries on to the next request.
                    activity.recyclerView.setOnLoadMoreListener(new ChangesLoadMoreListener(this));
                }
            }
        }
    }
}
