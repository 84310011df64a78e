/*
 * Receives the subscription list response, hides the progress overlay in both outcomes, and
 * replaces the activity's list before telling the adapter to redraw. Server error text and
 * transport failures are both posted on the default EventBus for whichever subscriber handles
 * them.
 */
package mn.slide.ubshop.user.subscription;

import android.view.View;

import de.greenrobot.event.EventBus;
import mn.slide.ubshop.model.SubscriptionData;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LoadSubscriptionsCallback implements Callback {
    final SubsListActivity activity;

    LoadSubscriptionsCallback(SubsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void success(Object o, Response response) {
        SuperModel superModel = (SuperModel) o;
        activity.hideView.setVisibility(View.GONE);
        // Error text and data may both be present; the error is posted but does not stop the list
        // update below.
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            SuperError error = new SuperError(superModel.getError());
            EventBus.getDefault().post(error);
        }

        if (superModel.getData() != null) {
            activity.subscriptions = ((SubscriptionData) superModel.getData()).getList();
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        activity.hideView.setVisibility(View.GONE);
        EventBus.getDefault().post(error);
    }
}
