/*
 * Handles the server reply to the type-0 addFeature request sent from FeatureChoiceListener.
 * owner.owner.owner walks from the choice listener through MoreOptionsListener to the product
 * view. Through that path it clears the busy overlay on either outcome. Transport failures and
 * in-body error strings go to the default EventBus, and a non-null payload is saved as the current
 * user with RESULT_OK set.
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

final class FeatureAddedCallback implements Callback {
    final FeatureChoiceListener owner;

    FeatureAddedCallback(final FeatureChoiceListener owner) {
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
        owner.owner.owner.activity.hideView.setVisibility(View.GONE);
        // The error check and the data check are independent, so a reply carrying both runs both
        // branches.
        if (res.getError() != null && res.getError().length() > 0) {
            SuperError e = new SuperError(res.getError());
            de.greenrobot.event.EventBus.getDefault().post(e);
        }

        if (res.getData() != null) {
            owner.owner.owner.showToast("Амжилттай");
            UserData ud = new UserData();
            // The payload is cast to User, so a reply whose data is another type throws
            // ClassCastException here.
            ud.setData((User) res.getData());
            owner.owner.owner.activity.saveUser(ud);
            owner.owner.owner.activity.setResult(Activity.RESULT_OK);
        }
    }
}
