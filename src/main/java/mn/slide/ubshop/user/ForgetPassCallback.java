/*
 * Receives the server's answer to a password reset request. Both outcomes hide the progress view.
 * A non-empty error string is posted as a SuperError on the EventBus, and only data equal to true
 * closes the screen with a success toast. Transport failures are posted to the EventBus as the
 * RetrofitError itself.
 */
package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ForgetPassCallback implements Callback<SuperModel<Boolean>> {
	final ForgetPassActivity activity;

	ForgetPassCallback(ForgetPassActivity activity) {
		this.activity = activity;
	}

    @Override
    public void success(SuperModel<Boolean> model, Response response) {
	activity.progressView.setVisibility(View.GONE);
	if (model.getError() != null && model.getError().length() > 0) {
	    de.greenrobot.event.EventBus.getDefault().post(
		    new SuperError(model.getError()));
	}
	// Only data true closes the screen and shows a toast.
	if (Boolean.TRUE.equals(model.getData())) {
	    activity.finish();
	    activity.showSuccessToast("Нууц үг илгээгдлээ");
	}
    }

    @Override
    public void failure(RetrofitError e) {
	activity.progressView.setVisibility(View.GONE);
	de.greenrobot.event.EventBus.getDefault().post(e);
    }
}
