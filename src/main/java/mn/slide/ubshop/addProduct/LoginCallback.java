/*
 * Handles the server's reply to the email and password login on the code screen. Both paths
 * dismiss the progress dialog first. Two known credential errors show an alert. When user data
 * comes back, the trimmed email and password are stored in preferences, the user is saved, and the
 * screen finishes with provider "user" as its result.
 */
package mn.slide.ubshop.addProduct;

import android.app.Activity;
import android.content.Intent;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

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
        // A connection or parse failure shows the not-connected alert, unless the activity is
        // already finishing.
        if (!activity.isFinishing()) {
            Crouton.makeText(activity, activity.getString(R.string.not_connect_server), Style.ALERT)
                    .show();
        }
    }

    @Override
    public void success(SuperModel<UserData> model, Response response) {
        activity.progressDialog.dismiss();
        // Only "authentication_failed" and "bad_password", in any letter case, produce an alert.
        // Any other error string shows nothing and falls through to the data check.
        if (model.getError() != null && model.getError().length() > 0) {
            SuperError err = new SuperError(model.getError());
            // An unknown email and a wrong password are both a failed login.
            if (err.getError().equalsIgnoreCase(
                    "authentication_failed") || err.getError().equalsIgnoreCase("bad_password")) {
                if (!activity.isFinishing()) {
                    Crouton.makeText(activity, activity.getString(R.string.errorLogin),
                            Style.ALERT).show();
                }
            }
        }
        // The error check and the data check are independent, so a reply that carries data
        // completes the login even if it also has an error string.
        if (model.getData() != null) {
            AppUtils.setPrefString(activity,
                    "UBSHOP_EMAIL", activity.emailField.getText()
                    .toString().trim());
            AppUtils.setPrefString(activity,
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
