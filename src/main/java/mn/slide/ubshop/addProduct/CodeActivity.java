/*
 * Login screen shown as a transparent, full-width panel, signing in by email and password or
 * through Facebook. attemptLogin checks the network, then that the email is present and valid and
 * the password present. It reports the first problem, or shows the progress dialog and calls
 * client.login. A UserData event on the EventBus, listened to only while resumed, ends the flow.
 * onEvent hides the progress, saves the user and finishes with RESULT_OK and provider "user".
 * setupLoginForm must run after the views are bound.
 */
package mn.slide.ubshop.addProduct;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.widget.LoginButton;
import com.github.johnpersano.supertoasts.SuperToast;

import de.greenrobot.event.EventBus;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Arrays;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.ApiHolder;
import mn.slide.ubshop.R;
import mn.slide.ubshop.connection.ServiceClient;
import mn.slide.ubshop.connection.UbShopConnection;
import mn.slide.ubshop.model.UserData;

public class CodeActivity extends Activity {
    protected final static UbShopConnection client = ServiceClient.getInstance().getClient(UbShopConnection.class);
    EditText emailField;
    EditText codeField;
    EditText passwordField;
    Button loginButton;
    Button createButton;
    LoginButton facebookButton;
    CallbackManager callbackManager;
    /**
     * Preference store named "UBSHOP", created in onCreate; saveUser needs it to exist.
     */
    private ApiHolder session;
    /**
     * Built in setupLoginForm as a non-cancelable spinner; shown before login and dismissed in
     * onEvent.
     */
    com.afollestad.materialdialogs.MaterialDialog progressDialog;

    private void attemptLogin() {
        if (!AppUtils.isNetworkAvailable(this)) {
            String message = getString(R.string.check_internet);
            SuperToast toast = new SuperToast(this);
            toast.setAnimations(SuperToast.Animations.FLYIN);
            toast.setDuration(SuperToast.Duration.MEDIUM);
            toast.setBackground(SuperToast.Background.RED);
            toast.setTextSize(SuperToast.TextSize.SMALL);
            toast.setIcon(SuperToast.Icon.Light.INFO, SuperToast.IconPosition.LEFT);
            toast.setText(message);
            toast.show();
        } else {
            boolean cancel = false;
            // The outer test catches any problem, while the inner chain reports only the first in
            // the order empty email, invalid email, empty password. Example: with both fields
            // empty only the email alert shows.
            if ((emailField.getText().toString().trim().length() <= 0) || (passwordField.getText().toString().trim().length() <= 0) || (!AppUtils.isValidEmail(emailField.getText().toString().trim()))) {
                if (emailField.getText().toString().trim().length() == 0) {
                    Crouton.makeText(this, getString(R.string.insertEmail), Style.ALERT).show();
                } else if (emailField.getText().toString().trim().length() > 0 && !AppUtils.isValidEmail(emailField.getText().toString().trim())) {
                    Crouton.makeText(this, getString(R.string.insertCorrectEmail), Style.ALERT).show();
                } else if (passwordField.getText().toString().trim().length() == 0) {
                    Crouton.makeText(this, getString(R.string.insertPass), Style.ALERT).show();
                }
                cancel = true;
            }

            if (!cancel) {
                progressDialog.show();
                // Both values are sent trimmed, so spaces at either end of the password are
                // dropped.
                client.login(emailField.getText().toString().trim(), passwordField.getText().toString().trim(), new LoginCallback(this));
            }
        }
    }

    final void setupLoginForm() {
        // attemptLogin and onEvent use this dialog, so they depend on setupLoginForm having run.
        progressDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this).cancelable(false).progress(true, 0).build();

        facebookButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        callbackManager = CallbackManager.Factory.create();
        // Facebook results reach this callback only through callbackManager, which
        // onActivityResult feeds.
        facebookButton.registerCallback(callbackManager, new FacebookLoginCallback(this));
        emailField.setText(AppUtils.getPrefString(this, "UBSHOP_EMAIL"));
        passwordField.setText(AppUtils.getPrefString(this, "UBSHOP_PASS"));
    }

    public final void saveUser(UserData user) {
        session.put("user", user);
        session.apply();
    }

    final boolean handleEditorAction(int actionId, KeyEvent keyEvent) {
        // Enter, Done or Search hides the keyboard and starts a login attempt; false is returned
        // either way, leaving any further handling to the framework.
        if (((keyEvent != null) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
            attemptLogin();
            return false;
        }
        return false;
    }

    final void onLoginClick() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
        attemptLogin();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialised before setContentView inflates the layout holding the
        // LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_code);
        session = ApiHolder.create(this, "UBSHOP");

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //Controlling width and height.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void onEvent(UserData user) {
        progressDialog.dismiss();
        saveUser(user);

        Intent data = new Intent();
        data.putExtra("provider","user");
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
        // Registration lasts only from onResume to onPause, so a UserData event posted while
        // paused is not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
        EventBus.getDefault().register(this);
    }

}
