/*
 * Handles the server reply to a registration request from RegisterActivity. Success and failure
 * both hide the progress view first. An error text of email_UNIQUE gets its own dialog on this
 * screen, while any other error text, and any network failure, is posted on the EventBus. When the
 * reply carries data, the typed email and password are saved to preferences, and the activity
 * shows a toast and closes.
 */
package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import de.greenrobot.event.EventBus;

final class RegisterCallback implements Callback {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void success(Object o, Response response) {
        SuperModel superModel = (SuperModel) o;
        this.activity.progressView.setVisibility(View.GONE);
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            SuperError superError = new SuperError(superModel.getError());
            // The check ignores case, so EMAIL_UNIQUE also takes this branch.
            if (superError.getError().equalsIgnoreCase("email_UNIQUE")) {
                new com.afollestad.materialdialogs.MaterialDialog.Builder(this.activity)
                        .content("\u0422\u0430\u043d\u044b \u043e\u0440\u0443\u0443\u043b\u0441\u0430\u043d \u043c\u044d\u0439\u043b \u0445\u0430\u044f\u0433 \u0431\u04af\u0440\u0442\u0433\u044d\u043b\u0442\u044d\u0439 \u0431\u0430\u0439\u043d\u0430")
                        .positiveText(R.string.agree).show();
            } else {
                EventBus.getDefault().post(superError);
            }
        }
        // Error and data are checked separately, so a reply with both shows the error and still
        // saves and closes.
        if (superModel.getData() != null) {
            AppUtils.setPrefString(this.activity, "UBSHOP_EMAIL", this.activity.emailInput.getText().toString().trim());
            AppUtils.setPrefString(this.activity, "UBSHOP_PASS", this.activity.passwordInput.getText().toString().trim());
            this.activity.showSuccessToast("\u0410\u043c\u0436\u0438\u043b\u0442\u0442\u0430\u0439 \u0431\u04af\u0440\u0442\u0433\u04af\u04af\u043b\u043b\u044d\u044d");
            this.activity.finish();
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        this.activity.progressView.setVisibility(View.GONE);
        EventBus.getDefault().post(error);
    }
}
