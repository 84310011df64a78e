package mn.slide.ubshop.addProduct;

import android.app.Activity;
import android.content.Intent;

import a.b.a.a.a.c;
import a.b.a.a.a.h;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;
import mn.slide.ubshop.model.UserData;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LoginCallback implements Callback<SuperModel<UserData>> {
    final CodeActivity activity;

    LoginCallback(CodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(RetrofitError error) {
        activity.progressDialog.dismiss();
        if (!activity.isFinishing()) {
            c.a(activity, activity.getString(R.string.not_connect_server), h.a)
                    .b();
        }
    }

    @Override
    public void success(SuperModel<UserData> model, Response response) {
        activity.progressDialog.dismiss();
        if (model.getError() != null && model.getError().length() > 0) {
            SuperError err = new SuperError(model.getError());
            if (err.getError().equalsIgnoreCase(
                    "authentication_failed")) {
                if (!activity.isFinishing()) {
                    c.a(activity, activity.getString(R.string.errorLogin),
                            h.a).b();
                }
            }
        }
        if (model.getData() != null) {
            AppUtils.setAppPreference(activity,
                    "UBSHOP_EMAIL", activity.emailField.getText()
                    .toString().trim());
            AppUtils.setAppPreference(activity,
                    "UBSHOP_PASS", activity.passwordField.getText()
                            .toString().trim());
            activity.saveUser(model.getData());
            Intent result = new Intent();
            result.putExtra("provider", "user");
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }
}
