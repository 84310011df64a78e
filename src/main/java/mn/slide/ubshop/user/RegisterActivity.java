/*
 * Collects an email and two password entries and sends a registration request once they pass
 * validation. onCreate sets activity_register, and RegisterActivity_ binds the fields below
 * through its setContentView override. attemptRegister first checks the network, then validates
 * the trimmed input and shows a Crouton alert for the first problem it finds. Only valid input
 * shows the progress view and calls connection.register with a RegisterCallback.
 */
package mn.slide.ubshop.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.parent.BaseActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class RegisterActivity extends BaseActivity {

    /**
     * These fields are assigned by RegisterActivity_.onViewChanged once the layout is set and stay
     * null before that, so attemptRegister must not run earlier.
     */
    LinearLayout progressView;

    EditText passwordInput;

    EditText passwordConfirmInput;

    EditText emailInput;
    Toolbar toolbar;

    final void attemptRegister() {
        if (!AppUtils.isNetworkAvailable(this)){
            showErrorToast(getString(R.string.check_internet));
            return;
        }
        boolean canContinue = true;

        // All four checks must pass to reach the password comparison. For example, a valid email
        // with passwords "abc" and "abd" passes here, then fails the equality check and shows
        // errorPassword.
        if (emailInput.getText().toString().trim().length() > 0 && passwordInput.getText().toString().trim().length() > 0  && AppUtils.isValidEmail(emailInput.getText().toString().trim())
                && passwordConfirmInput.getText().toString().trim().length() > 0) {
            if (!passwordInput.getText().toString().trim().equals(passwordConfirmInput.getText().toString().trim())) {
                canContinue = false;
                Crouton.makeText(this, getString(R.string.errorPassword), Style.ALERT).show();
            }
        } else {
            // Reports only the first failing check, in this order: empty email, invalid email,
            // empty password, empty confirmation. Both empty-password cases show insertPass.
            canContinue = false;
            if (emailInput.getText().toString().trim().length() == 0) {
                Crouton.makeText(this, getString(R.string.insertEmail), Style.ALERT).show();
            } else if (emailInput.getText().toString().trim().length() > 0
                    && !AppUtils.isValidEmail(emailInput.getText().toString().trim())) {
                Crouton.makeText(this, getString(R.string.insertCorrectEmail), Style.ALERT).show();
            } else if (passwordInput.getText().toString().trim().length() == 0) {
                Crouton.makeText(this, getString(R.string.insertPass), Style.ALERT).show();
            } else if (passwordConfirmInput.getText().toString().trim().length() == 0) {
                Crouton.makeText(this, getString(R.string.insertPass), Style.ALERT).show();
            }
        }
        if (canContinue) {
            // The progress view is shown just before the request is sent.
            progressView.setVisibility(View.VISIBLE);
            // Trimmed values are sent, so leading and trailing spaces in the password are dropped.
            connection.register(emailInput.getText().toString().trim(),
                    passwordInput.getText().toString().trim(), new RegisterCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In RegisterActivity_, this call reaches its setContentView override, which binds the
        // fields above.
        setContentView(R.layout.activity_register);
    }

}
