/*
 * Handles the reply to a profile update from UpdateUserActivity. Error text is posted on the
 * EventBus, and a data value of true shows a toast and finishes the activity. hideView is hidden
 * on every path, after those steps on success.
 */
package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import de.greenrobot.event.EventBus;

final class UpdateUserCallback implements Callback {
    final UpdateUserActivity activity;

    UpdateUserCallback(UpdateUserActivity updateUserActivity) {
        this.activity = updateUserActivity;
    }

    @Override
    public final void success(Object o, Response response) {
        SuperModel superModel = (SuperModel) o;
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            EventBus.getDefault().post(new SuperError(superModel.getError()));
        }
        // The data is cast to Boolean, so the reply must carry a true or false flag here; false
        // leaves the screen open.
        if (superModel.getData() != null && ((Boolean) superModel.getData()).booleanValue()) {
            this.activity.showSuccessToast("\u0410\u043c\u0436\u0438\u043b\u0442\u0442\u0430\u0439 \u0448\u0438\u043d\u044d\u0447\u043b\u044d\u0433\u0434\u043b\u044d\u044d");
            this.activity.finish();
        }
        this.activity.hideView.setVisibility(View.GONE);
    }

    @Override
    public final void failure(RetrofitError error) {
        EventBus.getDefault().post(error);
        this.activity.hideView.setVisibility(View.GONE);
    }
}
