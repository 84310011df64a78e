/*
 * Binds ChangePassActivity's views once its layout is set. onCreate makes this instance's
 * OnViewChangedNotifier current around the parent onCreate, whose setContentView fires
 * onViewChanged through the overrides below. onViewChanged finds the three password fields,
 * progress view and toolbar. It attaches the submit and back-arrow listeners and sets the title.
 */
package mn.slide.ubshop.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class ChangePassActivity_
  extends ChangePassActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    // The progress overlay is the view with id hideView in this layout.
    this.progressView = ((LinearLayout)hasViews.findViewById(R.id.hideView));
    this.newPasswordEditText = ((EditText)hasViews.findViewById(R.id.newpasswordEditText));
    this.toolbar = ((Toolbar)hasViews.findViewById(R.id.toolbar));
    this.tryPasswordEditText = ((EditText)hasViews.findViewById(R.id.trypasswordEditText));
    this.oldPasswordEditText = ((EditText)hasViews.findViewById(R.id.oldpasswordEditText));
    this.loginButton = ((Button)hasViews.findViewById(R.id.loginButton));
    // A missing button is skipped, but the toolbar is used without a check and must be in the
    // layout.
    if (this.loginButton != null) {
      this.loginButton.setOnClickListener(new ChangePassClickListener(this));
    }
    this.toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
    setSupportActionBar(this.toolbar);
    this.toolbar.setNavigationOnClickListener(new ChangePassCancelClickListener(this));
    // The title goes through getSupportActionBar, which depends on setSupportActionBar having
    // installed the toolbar just above.
    getSupportActionBar().setTitle("Нууц үг солих");
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below SDK 5, key code 4 (KEYCODE_BACK) with no repeat calls onBackPressed before the event
    // goes to the parent.
    if (SdkVersionHelper.getSdkInt() < 5) {
      switch (keyCode)
      {
      default: 
        break;
      case 4: 
        if (event.getRepeatCount() == 0) {
          onBackPressed();
        }
        break;
      }
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.lifecycleHelper.notifyViewChanged(this);
  }

}
