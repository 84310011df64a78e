/*
 * Extends LoginActivity so that, once a layout is set, its views, click and editor listeners and
 * the Facebook login button are wired up, and so that the TRY_AGAIN intent extra is copied into
 * autoLogin. onCreate makes this activity's OnViewChangedNotifier the current one and registers
 * the activity with it. From then on, every setContentView overload below passes the change to
 * onViewChanged. The extra is read before the parent's onCreate runs and again each time setIntent
 * is called. onViewChanged also fills the email and password fields from stored preferences.
 */
package mn.slide.ubshop.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.Arrays;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;

public final  class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the listener registered in onCreate. Each setContentView overload below calls it after
     * the parent has installed the layout.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The parent sets the layout first, so findViewById in onViewChanged can find the new
        // views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This notifier has to be the current one before the next line, so the registration goes
        // into it. The notifier returned here is put back once onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before the parent's onCreate, so autoLogin already holds the extra before any code
        // in the parent runs.
        attemptLogin();
        super.onCreate(savedInstanceState);
        // Restores whatever notifier was current before, so other components are not registered on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the back key is routed to onBackPressed by hand
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The default key handling still runs after the manual back call.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets autoLogin only when the extra is present. With no extras or no key, the field keeps its
     * current value, including one read from an earlier intent.
     */
    private void attemptLogin() {
        Bundle extras_ = getIntent().getExtras();
        if ((extras_!= null)&&(extras_.containsKey("TRY_AGAIN"))) {
            autoLogin = extras_.getBoolean("TRY_AGAIN");
        }
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Views that may be absent are null-checked before a listener is attached.
        // facebookLoginButton, menuBlue, emailEditText and passwordEditText are used below without
        // a check, so the layout must contain them.
        facebookLoginButton = ((LoginButton) hasViews.findViewById(R.id.loginFaceButton));
        this.menuBlue = ((FloatingActionMenu) hasViews.findViewById(R.id.actionButton));
        this.progressView = ((LinearLayout) hasViews.findViewById(R.id.hideView));
        sectionLayout = ((LinearLayout) hasViews.findViewById(R.id.sexLinear));
        branchTextView = ((TextView) hasViews.findViewById(R.id.workBranchTextView));
        loggedOutView = ((LinearLayout) hasViews.findViewById(R.id.loginView));
        birthYearTextView = ((TextView) hasViews.findViewById(R.id.birthTextView));
        birthYearLayout = ((LinearLayout) hasViews.findViewById(R.id.birthLinear));
        loggedInView = hasViews.findViewById(R.id.userView);
        loginButton = ((Button) hasViews.findViewById(R.id.loginButton));
        sectionTextView = ((TextView) hasViews.findViewById(R.id.sexTextView));
        avatarImage = ((ImageView) hasViews.findViewById(R.id.profile_image));
        addressTextView = ((TextView) hasViews.findViewById(R.id.addressTextView));
        registerButton = ((Button) hasViews.findViewById(R.id.registerButton));
        addressLayout = ((LinearLayout) hasViews.findViewById(R.id.addressLinear));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        ratingBar = ((RatingBar) hasViews.findViewById(R.id.ratingBar));
        statusTextView = ((TextView) hasViews.findViewById(R.id.workJobTextView));
        emailEditText = ((EditText) hasViews.findViewById(R.id.emailEditText));
        nameTextView = ((TextView) hasViews.findViewById(R.id.userNameTv));
        logoutImage = ((ImageView) hasViews.findViewById(R.id.changeView));
        branchLayout = ((LinearLayout) hasViews.findViewById(R.id.workBranchLinear));
        statusLayout = ((LinearLayout) hasViews.findViewById(R.id.workJobLinear));
        telTextView = ((TextView) hasViews.findViewById(R.id.phoneTextView));
        passwordEditText = ((EditText) hasViews.findViewById(R.id.passwordEditText));
        telLayout = ((LinearLayout) hasViews.findViewById(R.id.phoneLinear));
        fab = ((FloatingActionButton) hasViews.findViewById(R.id.createShopButton));
        emailTextView = ((TextView) hasViews.findViewById(R.id.insertProductTv));
        if (loginButton!= null) {
            loginButton.setOnClickListener(new LoginButtonClickListener(this));
        }
        if (fab!= null) {
            fab.setOnClickListener(new OpenCreateShopClickListener(this));
        }
        if (avatarImage!= null) {
            avatarImage.setOnClickListener(new ShowImagePickerClickListener(this));
        }
        View view_forgotPassword = hasViews.findViewById(R.id.forgotPassword);
        if (view_forgotPassword!= null) {
            view_forgotPassword.setOnClickListener(new OpenForgetPassClickListener(this));
        }
        View view_changePassButton = hasViews.findViewById(R.id.changePassButton);
        if (view_changePassButton!= null) {
            view_changePassButton.setOnClickListener(new OpenChangePassClickListener(this));
        }
        if (registerButton!= null) {
            registerButton.setOnClickListener(new OpenRegisterListener(this));
        }
        if (logoutImage!= null) {
            logoutImage.setOnClickListener(new ExitConfirmListener(this));
        }
        View view_updateButton = hasViews.findViewById(R.id.updateBtn);
        if (view_updateButton!= null) {
            view_updateButton.setOnClickListener(new OpenUpdateUserListener(this));
        }
        if (passwordEditText!= null) {
            passwordEditText.setOnEditorActionListener(new LoginEditorActionListener(this));
        }
        // Installs the toolbar as the action bar and passes it to setupDrawer with -1, where the
        // list screens pass 3 and 6.
        setSupportActionBar(toolbar);
        setupDrawer(toolbar, -1);
        // setCompoundDrawables draws at the drawable's own bounds, so the bounds are set first.
        // They are 1.45 times the intrinsic size, truncated by the int cast: a 24 by 24 icon
        // becomes 34 by 34.
        Drawable drawable = getResources().getDrawable(R.drawable.com_facebook_button_icon);
        drawable.setBounds(0, 0, ((int) (drawable.getIntrinsicWidth()*1.45F)), ((int) (drawable.getIntrinsicHeight()*1.45F)));
        facebookLoginButton.setCompoundDrawables(drawable, null, null, null);
        facebookLoginButton.setCompoundDrawablePadding((getResources().getDimensionPixelSize(R.dimen.fb_margin_override_textpadding)));
        // Sets left, top and bottom padding from dimension resources. Right padding is 0.
        facebookLoginButton.setPadding((getResources().getDimensionPixelSize(R.dimen.fb_margin_override_lr)), (getResources().getDimensionPixelSize(R.dimen.fb_margin_override_top)), 0, (getResources().getDimensionPixelSize(R.dimen.fb_margin_override_bottom)));
        menuBlue.setClosedOnTouchOutside(true);
        // Asks only for public_profile and email as read permissions when the button starts a
        // login.
        facebookLoginButton.setReadPermissions(Arrays.asList(new String[]{"public_profile", "email"}));
        // A fresh CallbackManager is created on every onViewChanged call, and the Facebook
        // callback is registered on it, so the field always matches the button's current
        // registration.
        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton.registerCallback(callbackManager, new FacebookLoginCallback(this));
        // Prefills both fields from the UBSHOP_EMAIL and UBSHOP_PASS preference strings. These
        // lines need both fields in the layout, because they are not null-checked.
        emailEditText.setText(AppUtils.getPrefString(this, "UBSHOP_EMAIL"));
        passwordEditText.setText(AppUtils.getPrefString(this, "UBSHOP_PASS"));

    }

    @Override
    public final void setIntent(Intent newIntent) {
        // The new intent is stored first, so attemptLogin reads TRY_AGAIN from it and not from the
        // old one.
        super.setIntent(newIntent);
        attemptLogin();
    }

}
