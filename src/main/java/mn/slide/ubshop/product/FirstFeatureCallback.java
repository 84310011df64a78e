/*
 * Handles the reply to addFeature with type 0 and reaches the activity through
 * FeatureChoiceCallback and DeleteOptionCallback. The overlay is hidden first, whatever the
 * outcome. A non-empty error string is posted on the EventBus. Non-null data is taken as the
 * updated User, wrapped in a new UserData and saved through the activity, and RESULT_OK is set so
 * that the screen which started the detail activity receives it when this one closes.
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

final class FirstFeatureCallback implements Callback {

    final FeatureChoiceCallback choiceCallback;

    FirstFeatureCallback(FeatureChoiceCallback choiceCallback) {
        this.choiceCallback = choiceCallback;
    }

    @Override
    public final void success(Object result, Response response) {
        SuperModel superModel = (SuperModel) result;
        choiceCallback.optionCallback.activity.hideView.setVisibility(View.GONE);
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            SuperError superError = new SuperError(superModel.getError());
            de.greenrobot.event.EventBus.getDefault().post(superError);
        }

        // This check does not depend on the error check, so a reply carrying both posts the error
        // and still saves the user.
        if(superModel.getData() != null) {
            choiceCallback.optionCallback.activity.showSuccessToast("Амжилттай");
            UserData userData = new UserData();
            userData.setData((User) superModel.getData());
            choiceCallback.optionCallback.activity.saveUser(userData);
            choiceCallback.optionCallback.activity.setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        de.greenrobot.event.EventBus.getDefault().post(error);
        choiceCallback.optionCallback.activity.hideView.setVisibility(View.GONE);
    }
}
