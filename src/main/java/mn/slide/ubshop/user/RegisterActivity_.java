/*
 * Extends RegisterActivity to bind its input fields, progress view and toolbar and to attach the
 * register and cancel handlers. The parent's onCreate calls setContentView with activity_register.
 * That call lands in the override here and, through the notifier installed at the start of
 * onCreate, calls onViewChanged. The previous notifier is restored after the parent's onCreate
 * returns.
 */
package mn.slide.ubshop.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final  class RegisterActivity_
    extends RegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate and is told about every layout set through the
     * overloads below.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has installed the layout, so the views can be found.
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
        // Must be current before the registration on the next line, so the parent's setContentView
        // call reaches onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier once this activity's views are bound.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the back key is routed to onBackPressed by hand
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        passwordInput = ((EditText) hasViews.findViewById(R.id.passwordEditText));
        passwordConfirmInput = ((EditText) hasViews.findViewById(R.id.passwordTryEditText));
        emailInput = ((EditText) hasViews.findViewById(R.id.emailEditText));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        progressView = (LinearLayout) hasViews.findViewById(R.id.hideView);
        View view_registerButton = hasViews.findViewById(R.id.registerButton);
        if (view_registerButton!= null) {
            // RegisterClick is attached only if the layout has a registerButton view.
            view_registerButton.setOnClickListener(new RegisterClick(this));
        }
        // toolbar is used without a null check, so the layout must contain R.id.toolbar.
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just been called, so getSupportActionBar returns this toolbar's
        // action bar.
        getSupportActionBar().setTitle(R.string.register);
        // Attached after setSupportActionBar, so this is the listener left on the navigation icon.
        toolbar.setNavigationOnClickListener(new RegisterCancelClick(this));
    }

}
