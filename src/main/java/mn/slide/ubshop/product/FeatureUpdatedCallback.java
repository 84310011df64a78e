/*
 * Handles the reply to the type-1 addFeature request from FeatureChoiceListener, reaching the
 * product view through owner.owner.owner. Transport failures and non-empty error strings are
 * posted to the default EventBus. Non-null data is wrapped in UserData, saved through the
 * activity, and marks the activity result OK.
 */
package mn.slide.ubshop.product;

import android.app.Activity;
import android.view.View;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;
import mn.slide.ubshop.model.User;
import mn.slide.ubshop.model.UserData;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class FeatureUpdatedCallback implements Callback {
    final FeatureChoiceListener owner;

    FeatureUpdatedCallback(final FeatureChoiceListener owner) {
        this.owner = owner;
    }

    @Override
    public final void failure(RetrofitError error) {
        de.greenrobot.event.EventBus.getDefault().post(error);
        owner.owner.owner.activity.hideView.setVisibility(View.GONE);
    }

    @Override
    public final void success(Object result, Response response) {
        SuperModel res = (SuperModel) result;
        // The overlay is hidden right after the cast, before the error and data checks, so it
        // clears even when the reply carries only an error.
        owner.owner.owner.activity.hideView.setVisibility(View.GONE);
        if (res.getError() != null && res.getError().length() > 0) {
            SuperError e = new SuperError(res.getError());
            de.greenrobot.event.EventBus.getDefault().post(e);
        }

        if (res.getData() != null) {
            owner.owner.owner.showToast("Амжилттай");
            UserData ud = new UserData();
            ud.setData((User) res.getData());
            owner.owner.owner.activity.saveUser(ud);
            // The activity is not finished here, so the caller only sees RESULT_OK once the user
            // leaves this screen.
            owner.owner.owner.activity.setResult(Activity.RESULT_OK);
        }
    }
}
