/*
 * Retrofit callback for one page of the outgoing change-request list. It hides the loading view,
 * reports server or transport errors on the default EventBus, and merges the page into the
 * activity's adapter: page 1 replaces the items and records the total, later pages are appended.
 * It then decides whether load-more stays on and registers a listener tied to this callback, so
 * one Loadmore object advances page by page.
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

final class ChangesFromMeCallback implements Callback {
    final ChangesFromMeActivity activity;
    final Loadmore loadmore;

    ChangesFromMeCallback(ChangesFromMeActivity activity, Loadmore loadmore) {
        this.activity = activity;
        this.loadmore = loadmore;
    }

    @Override
    public final void failure(RetrofitError error) {
        activity.hideView.setVisibility(View.GONE);
        EventBus.getDefault().post(error);
    }

    @Override
    public final void success(Object o, Response response) {
        SuperModel<ChangesToMeResult> result = (SuperModel<ChangesToMeResult>) o;
        activity.hideView.setVisibility(View.GONE);
        // A non-empty error string is posted as a SuperError, but any data in the same response is
        // still applied below.
        if (result.getError() != null && result.getError().length() > 0) {
            SuperError mError = new SuperError(result.getError());
            EventBus.getDefault().post(mError);
        }
        if (result.getData() != null) {
            if (loadmore.offset == 1) {
                activity.totalCount = result.getData().getCount();
                activity.adapter.setItems(result.getData().getList());
            } else {
                // An empty later page turns isLoadmore off for this Loadmore, so the branch below
                // no longer re-enables loading for it.
                if (result.getData().getList() == null || result.getData().getList().size() == 0) {
                    loadmore.isLoadmore = false;
                    activity.recyclerView.disableLoadmore();
                } else {
                    activity.adapter.appendItems(result.getData().getList());
                }
            }
            // Example: with a count of 25 and pages of 10, the adapter holds 10 after page 1, so
            // 25 > 10 enables load-more; after page 3 it holds 25 and 25 <= 25 disables it.
            if (activity.totalCount <= activity.adapter.getAdapterItemCount()) {
                activity.recyclerView.disableLoadmore();
            } else {
                if (loadmore.isLoadmore) {
                    activity.recyclerView.enableLoadmore();
                    activity.recyclerView.setOnLoadMoreListener(new ChangesFromMeLoadMoreListener(this));
                }
            }
        }
    }
}
