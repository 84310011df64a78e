/*
 * Handles the reply to the create request sent by CreateSubsActivity.submit, hiding the progress
 * overlay whatever the outcome. Server error text and transport failures go to the default
 * EventBus; returned data counts as success, finishing the form and showing a success toast.
 */
package mn.slide.ubshop.user.subscription;

import android.view.View;

import de.greenrobot.event.EventBus;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SubscribeCallback implements Callback {
    final CreateSubsActivity activity;

    SubscribeCallback(CreateSubsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void success(Object o, Response response) {
        SuperModel superModel = (SuperModel) o;
        activity.hideView.setVisibility(View.GONE);
        // Both branches can run: a reply carrying error text and data posts the error and still
        // finishes the activity.
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            SuperError error = new SuperError(superModel.getError());
            EventBus.getDefault().post(error);
        }

        if (superModel.getData() != null) {
            activity.finish();
            activity.showSuccessToast("Амжилттай");
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        EventBus.getDefault().post(error);
        activity.hideView.setVisibility(View.GONE);
    }
}
