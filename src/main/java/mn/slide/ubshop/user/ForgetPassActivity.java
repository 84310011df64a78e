/*
 * Screen for requesting a password reset by email; ForgetPassActivity_ binds its views and calls
 * requestPasswordReset from the button. With a network, a trimmed non-empty address that passes
 * AppUtils.isValidEmail shows the progress view. It is then sent to the connection with a
 * ForgetPassCallback. An empty or invalid address gets an alert, and with no network only a toast
 * appears.
 */
package mn.slide.ubshop.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.parent.BaseActivity;

public class ForgetPassActivity
        extends BaseActivity {
    EditText emailEditText;

    Button loginButton;

    LinearLayout progressView;

    Toolbar toolbar;

    final void requestPasswordReset() {
        if (AppUtils.isNetworkAvailable(this)) {
            // The length test runs first, so isValidEmail only sees non-empty text; both failures
            // share one alert.
            if ((this.emailEditText.getText().toString().trim().length() > 0) && (AppUtils.isValidEmail(this.emailEditText.getText().toString().trim()))) {
                this.progressView.setVisibility(View.VISIBLE);
                this.connection.forgetPassword(this.emailEditText.getText().toString().trim(), new ForgetPassCallback(this));
                return;
            }
            Crouton.makeText(this, getString(R.string.insertCorrectEmail), Style.ALERT).show();
            return;
        }
        showErrorToast(getString(R.string.check_internet));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpass);
    }
}
