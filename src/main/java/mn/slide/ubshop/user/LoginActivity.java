/*
 * Login and profile screen that logs in by email and password or by a saved token and user id, and
 * shows the user's details when a UserData event arrives. It joins the EventBus in onResume and
 * leaves it in onPause, so its onEvent methods run only while it is in front. When autoLogin is
 * set, onResume logs in from saved preferences; otherwise it calls logged(). Avatar images are
 * picked or captured through ImageChooserManager; the request code and path survive recreation
 * through the saved instance state. A Boolean event resets the screen to logged out.
 */
package mn.slide.ubshop.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.kbeanie.imagechooser.exceptions.ChooserException;
import de.greenrobot.event.EventBus;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.connection.AllConnection;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.User;
import mn.slide.ubshop.model.UserData;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.service.ServiceConstants;

public class LoginActivity
  extends BaseActivity
  implements ImageChooserListener
{
  /**
   * Shown only to users without a store, as decided in the UserData handler.
   */
  FloatingActionButton fab;
  FloatingActionMenu menuBlue;
  /**
   * Receives every activity result before the image checks in onActivityResult.
   */
  CallbackManager callbackManager;
  /**
   * Read in onResume; when true, saved credentials are used to log in.
   */
  boolean autoLogin;
  /**
   * Together with pickerRequestCode and imagePath, describes the pending image request. The other
   * two are saved so onActivityResult can rebuild this picker after recreation.
   */
  ImageChooserManager imagePicker;
  int pickerRequestCode;
  String imagePath;

  Button loginButton;
  Button registerButton;
  EditText emailEditText;
  EditText passwordEditText;
  LinearLayout progressView;
  View loggedInView;
  LinearLayout loggedOutView;  
  Toolbar toolbar;
  TextView nameTextView;
  TextView emailTextView;
  RatingBar ratingBar;
  ImageView avatarImage;
  ImageView logoutImage;
  LinearLayout sectionLayout;
  TextView sectionTextView;
  
  LinearLayout birthYearLayout;
  TextView birthYearTextView;
  
  LinearLayout branchLayout;
  TextView branchTextView;
  
  LinearLayout statusLayout;
  TextView statusTextView;
  
  LinearLayout telLayout;
  TextView telTextView;
  
  LinearLayout addressLayout;
  TextView addressTextView;
  
  LoginButton facebookLoginButton;  

  /**
   * Uses request code 291 and clears old chooser files first. choose() returns the path kept in
   * imagePath. An IllegalArgumentException is only logged; any other exception is also passed to
   * onError, which shows the invalid-image toast.
   */
  static void startImageChooser(LoginActivity activity)
  {
    activity.pickerRequestCode = 291;
    activity.imagePicker = new ImageChooserManager(activity, 291);
    activity.imagePicker.setImageChooserListener(activity);
    activity.imagePicker.clearOldFiles();
    try
    {
      activity.imagePath = activity.imagePicker.choose();
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      activity.onError(e.getMessage());
    }
  }

  /**
   * Works like startImageChooser with request code 294 but keeps old files. Only a
   * ChooserException reaches onError here.
   */
  static void startImageCapture(LoginActivity activity)
  {
    activity.pickerRequestCode = 294;
    activity.imagePicker = new ImageChooserManager(activity, 294);
    activity.imagePicker.setImageChooserListener(activity);
    try
    {
      activity.imagePath = activity.imagePicker.choose();
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    catch (ChooserException e)
    {
      e.printStackTrace();
      activity.onError(e.getMessage());
    }
  }
 
  private void attemptLogin() {
  if (!AppUtils.isNetworkAvailable(this)) {
      showErrorToast(getString(R.string.check_internet));
      progressView.setVisibility(View.GONE);
    } else {
      boolean cancel = false;
      // cancel becomes true only when the email is non-empty and valid and the password is
      // non-empty; it is what lets the login go ahead.
      if ((this.emailEditText.getText().toString().trim().length() > 0) && (this.passwordEditText.getText().toString().trim().length() > 0) && (AppUtils.isValidEmail(this.emailEditText.getText().toString().trim()))) {
        cancel = true;
      } else {
        // Only the first failing check is reported, in this order: empty email, invalid email,
        // empty password.
        if (this.emailEditText.getText().toString().trim().length() == 0) {
          Crouton.makeText(this, getString(R.string.insertEmail), Style.ALERT).show();
        } else if ((this.emailEditText.getText().toString().trim().length() > 0) && (!AppUtils.isValidEmail(this.emailEditText.getText().toString().trim()))) {
          Crouton.makeText(this, getString(R.string.insertCorrectEmail), Style.ALERT).show();
        } else if (this.passwordEditText.getText().toString().trim().length() == 0) {
          Crouton.makeText(this, getString(R.string.insertPass), Style.ALERT).show();
        }
      }
      if (cancel) {
        progressView.setVisibility(View.VISIBLE);
        // The trimmed credentials are saved before the request, and onResume reads these same keys
        // back for automatic login.
        AppUtils.setPrefString(this, "UBSHOP_EMAIL", this.emailEditText.getText().toString().trim());
        AppUtils.setPrefString(this, "UBSHOP_PASS", this.passwordEditText.getText().toString().trim());
        AllConnection.getInstance().login(this.emailEditText.getText().toString().trim(), this.passwordEditText.getText().toString().trim());
      }
    }
  }

  @Override
  public final void onError(String reason)
  {
    // The reason text is not used. runOnUiThread shows the toast on the main thread whichever
    // thread calls this.
    runOnUiThread(new ShowInvalidImageToast(this));
  }
  
  @Override
  public final void onImageChosen(ChosenImage image)
  {
    // The upload runnable is posted to the main thread for the same reason as in onError.
    runOnUiThread(new UploadUserImageRunnable(this, image));
  }
  
  final boolean handleEditorAction(int actionId, KeyEvent event)
  {
    // 66 is KEYCODE_ENTER, 6 is IME_ACTION_DONE and 3 is IME_ACTION_SEARCH; each hides the
    // keyboard and tries to log in. Returning false leaves the event unconsumed.
    if (((event != null) && (event.getKeyCode() == 66)) || (actionId == 6) || (actionId == 3))
    {
      ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(this.passwordEditText.getWindowToken(), 0);
      attemptLogin();
    }
    return false;
  }

    final void onLoginClick()
    {
      ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(this.passwordEditText.getWindowToken(), 0);
      // The keyboard is hidden before validation runs, so any alert from attemptLogin appears with
      // the keyboard already closed.
      attemptLogin();
    }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // The Facebook CallbackManager sees every result, whatever its request code; only 291 and 294
    // with RESULT_OK reach the image picker.
    this.callbackManager.onActivityResult(requestCode, resultCode, data);
    if ((resultCode == RESULT_OK) && ((requestCode == 291) || (requestCode == 294)))
    {
      // imagePicker is null when the activity was recreated while the chooser was open. It is
      // rebuilt from the restored request code and path before submit.
      if (this.imagePicker == null)
      {
        this.imagePicker = new ImageChooserManager(this, this.pickerRequestCode);
        this.imagePicker.setImageChooserListener(this);
        this.imagePicker.reinitialize(this.imagePath);
      }
      this.imagePicker.submit(requestCode, data);
    }
  }

    @Override
      public void onCreate(Bundle savedInstanceState)
      {
          super.onCreate(savedInstanceState);
          // The Facebook SDK is initialised before setContentView, so it is ready when the layout
          // is inflated.
          FacebookSdk.sdkInitialize(getApplicationContext());
          setContentView(R.layout.activity_login);
          // Restores the pending image request stored by onSaveInstanceState.
          if (savedInstanceState != null) {
              pickerRequestCode = savedInstanceState.getInt("requestCode");
              imagePath = savedInstanceState.getString("imagePath");
          }
      }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putInt("requestCode", pickerRequestCode);
    outState.putString("imagePath", imagePath);
  }
  
  /**
   * Any Boolean value counts as logout: the Facebook session ends, an empty UserData is saved, and
   * the logged-out view is shown.
   */
  public void onEvent(Boolean loggedOut)
  {
    LoginManager.getInstance().logOut();
    saveUser(new UserData());
    setupDrawer(this.toolbar, -1);
    this.logoutImage.setVisibility(View.GONE);
    this.progressView.setVisibility(View.GONE);
    this.loggedInView.setVisibility(View.GONE);
    this.loggedOutView.setVisibility(View.VISIBLE);
  }
  
  /**
   * An error event only hides the progress view; the shown profile is left as it was.
   */
  public void onEvent(SuperError error)
  {
    this.progressView.setVisibility(View.GONE);
  }
  
  public void onEvent(UserData userData)
  {
    // The data is saved before the user check, so an empty reply is stored too; the else branch
    // then replaces it with an empty UserData.
    saveUser(userData);
    User user = userData.getData();
    if ((user != null) && (!isFinishing()))
    {
      setTitle("Миний мэдээлэл");
      this.progressView.setVisibility(View.GONE);
      this.loggedOutView.setVisibility(View.GONE);
      this.loggedInView.setVisibility(View.VISIBLE);
      this.logoutImage.setImageResource(R.drawable.logout);
      this.logoutImage.setVisibility(View.VISIBLE);
      this.ratingBar.setRating(user.getRate());
      // The image value is appended to ServiceConstants.serverUrl to form the address Glide loads.
      if ((user.getImage() != null) && (user.getImage().length() > 0)) {
        Glide.with(this).load(ServiceConstants.serverUrl + user.getImage()).into(this.avatarImage);
      }
      // With a name, the name and email fill their own views; without one, the email takes the
      // name's place.
      if ((user.getName() != null) && (user.getName().length() > 0))
      {
        this.nameTextView.setText(user.getName());
        this.emailTextView.setText(user.getEmail());
      }
      else
      {
        this.nameTextView.setText(user.getEmail());
      }
      // Rows shown for an earlier user on this screen are hidden; each is shown again only with a value.
      for (View row : new View[] { this.birthYearLayout, this.branchLayout, this.statusLayout, this.telLayout, this.addressLayout }) {
        row.setVisibility(View.GONE);
      }
      // A birth year of 0 leaves its row hidden.
      if (user.getBirth_year() != 0)
      {
        this.birthYearLayout.setVisibility(View.VISIBLE);
        this.birthYearTextView.setText(String.valueOf(user.getBirth_year()));
      }
      if ((user.getBranch_name() != null) && (user.getBranch_name().length() > 0))
      {
        this.branchLayout.setVisibility(View.VISIBLE);
        this.branchTextView.setText(user.getBranch_name());
      }
      if ((user.getStatus_name() != null) && (user.getStatus_name().length() > 0))
      {
        this.statusLayout.setVisibility(View.VISIBLE);
        this.statusTextView.setText(user.getStatus_name());
      }
      // Example: tel A and tel2 B show "A , B". A null number is left out, but an empty string
      // still shows the row.
      if ((user.getTel() != null) && (user.getTel2() != null))
      {
        this.telLayout.setVisibility(View.VISIBLE);
        this.telTextView.setText(user.getTel() + " , " + user.getTel2());
      }
      else if (user.getTel() != null)
      {
        this.telLayout.setVisibility(View.VISIBLE);
        this.telTextView.setText(user.getTel());
      }
      else if (user.getTel2() != null)
      {
        this.telLayout.setVisibility(View.VISIBLE);
        this.telTextView.setText(user.getTel2());
      }
      if ((user.getAddress() != null) && (user.getAddress().length() > 0))
      {
        this.addressLayout.setVisibility(View.VISIBLE);
        this.addressTextView.setText(user.getAddress());
      }
      if (user.getStore() == null) {
        this.fab.setVisibility(View.VISIBLE);
      } else {
        this.fab.setVisibility(View.GONE);
      }
      setupDrawer(this.toolbar, -1);
    }
    else
    {
      // A null user or a finishing activity is handled as logged out.
      LoginManager.getInstance().logOut();
      saveUser(new UserData());
      this.logoutImage.setVisibility(View.GONE);
      this.progressView.setVisibility(View.GONE);
      this.loggedInView.setVisibility(View.GONE);
      this.loggedOutView.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    AppEventsLogger.deactivateApp(this);
    // Unregistering here pairs with the register call at the end of onResume.
    EventBus.getDefault().unregister(this);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // The progress view shows on every resume until an event handler hides it.
    this.progressView.setVisibility(View.VISIBLE);
    if (this.autoLogin)
    {
      String token = AppUtils.getPrefString(this, "UBSHOP_TOKEN");
      String userId = AppUtils.getPrefString(this, "UBSHOP_USERID");
      // A saved token and user id win over a saved email and password. With neither, logged() is
      // called, as when autoLogin is off.
      if ((token != null) && (token.length() > 0) && (userId != null) && (userId.length() > 0)) {
        AllConnection.getInstance().flogin(token, userId);
      } else {
        String email = AppUtils.getPrefString(this, "UBSHOP_EMAIL");
        String password = AppUtils.getPrefString(this, "UBSHOP_PASS");
        if ((email != null) && (email.length() > 0) && (password != null) && (password.length() > 0)) {
          AllConnection.getInstance().login(email, password);
        } else {
          AllConnection.getInstance().logged();
        }
      }
    }
    else
    {
      AllConnection.getInstance().logged();
    }
    AppEventsLogger.activateApp(this);
    EventBus.getDefault().register(this);
  }
}
