/*
 * Completes a delete started by DeleteConfirmCallback: hides the overlay, posts any error to the
 * EventBus, and on returned data removes the entry locally and shows a success toast. It reaches
 * the activity through the confirm callback's listener, so no separate activity reference is kept.
 */
package mn.slide.ubshop.user.subscription;

import android.view.View;

import de.greenrobot.event.EventBus;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RemoveSubscriptionCallback implements Callback {
    final DeleteConfirmCallback confirmListener;

    RemoveSubscriptionCallback(DeleteConfirmCallback listener) {
        confirmListener = listener;
    }

    @Override
    public final void success(Object o, Response response) {
        SuperModel superModel = (SuperModel) o;
        confirmListener.listener.activity.hideView.setVisibility(View.GONE);
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            SuperError error = new SuperError(superModel.getError());
            EventBus.getDefault().post(error);
        }

        if (superModel.getData() != null) {
            // The index is the one captured at long-press time; List.remove(int) removes by
            // position, e.g. deleting row 2 of 5 leaves 4 entries and the adapter redraws from the
            // shortened list.
            confirmListener.listener.activity.subscriptions.remove(confirmListener.position);
            confirmListener.listener.activity.adapter.notifyDataSetChanged();
            confirmListener.listener.activity.showSuccessToast("Мэдэгдэлийн жагсаалтнаас амжилттай хасагдлаа");
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        confirmListener.listener.activity.hideView.setVisibility(View.GONE);
        EventBus.getDefault().post(error);
    }
}
