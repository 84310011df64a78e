/*
 * Screen for changing the user's password; ChangePassActivity_ binds its views and calls
 * changePassword from the button. changePassword first checks the network, then that all three
 * fields are non-empty after trimming, then that the new password and its repeat match. Only when
 * all pass does it show the progress view and send the old and new passwords with a
 * ChangePassCallback. Each failed check shows one message and sends nothing.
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

public class ChangePassActivity
        extends BaseActivity {
    Button loginButton;

    EditText newPasswordEditText;

    EditText oldPasswordEditText;

    LinearLayout progressView;

    EditText tryPasswordEditText;

    Toolbar toolbar;

    final void changePassword() {
        if (AppUtils.isNetworkAvailable(this)) {
            // Every field is trimmed before checking and sending, so a field holding only spaces
            // counts as empty.
            if ((this.oldPasswordEditText.getText().toString().trim().length() > 0) && (this.newPasswordEditText.getText().toString().trim().length() > 0) && (this.tryPasswordEditText.getText().toString().trim().length() > 0)) {
                // Example: "abc" and "abc " match after trimming, while "abc" and "abd" show the
                // mismatch alert.
                if (this.newPasswordEditText.getText().toString().trim().equals(this.tryPasswordEditText.getText().toString().trim())) {
                    this.progressView.setVisibility(View.VISIBLE);
                    this.connection.changePassword(this.oldPasswordEditText.getText().toString().trim(),
                      this.newPasswordEditText.getText().toString().trim(), new ChangePassCallback(this));
                    return;
                }
                // The return statements make each branch end after its single message, so at most
                // one alert shows per click.
                Crouton.makeText(this, getString(R.string.errorPassword), Style.ALERT).show();
                return;
            }
            Crouton.makeText(this, getString(R.string.insertAllField1), Style.ALERT).show();
            return;
        }
        showErrorToast(getString(R.string.check_internet));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
    }
}
