/*
 * Binds UpdateUserActivity's views and listeners through AndroidAnnotations' OnViewChangedNotifier
 * and fills the form from the stored user data. onCreate installs this activity's notifier, so the
 * setContentView call inside the parent's onCreate reaches onViewChanged. There the fields are
 * looked up, click handlers attached, the toolbar set up and saved values copied in. The previous
 * notifier is put back after super.onCreate returns.
 */
package mn.slide.ubshop.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.UserBranch;

public final class UpdateUserActivity_
  extends UpdateUserActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * This notifier belongs to this instance, and every setContentView overload below signals it.
   */
  private final OnViewChangedNotifier contentViewHolder_ = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle bundle)
  {
    // Registration happens while this notifier is the current one, so onViewChanged is hooked to
    // this activity's own layout changes.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.contentViewHolder_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Each setContentView call reruns onViewChanged, which looks the views up again and resets the
    // form to the stored user data.
    this.contentViewHolder_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    this.contentViewHolder_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.contentViewHolder_.notifyViewChanged(this);
  }

  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    this.birthdayEd = ((EditText)hasViews.findViewById(R.id.birthdayEd));
    this.hideView = ((LinearLayout)hasViews.findViewById(R.id.hideView));
    this.addressEd = ((EditText)hasViews.findViewById(R.id.addressEd));
    this.toolbar = ((Toolbar)hasViews.findViewById(R.id.toolbar));
    this.femaleRadio = ((RadioButton)hasViews.findViewById(R.id.female));
    this.phoneNumber2Ed = ((EditText)hasViews.findViewById(R.id.phoneNumber2Ed));
    this.workJobEd = ((EditText)hasViews.findViewById(R.id.workJobEd));
    this.workBranchEd = ((EditText)hasViews.findViewById(R.id.workBranchEd));
    this.maleRadio = ((RadioButton)hasViews.findViewById(R.id.male));
    this.userNameEd = ((EditText)hasViews.findViewById(R.id.userNameEd));
    this.phoneNumberEd = ((EditText)hasViews.findViewById(R.id.phoneNumberEd));
    // Click handlers are attached only to views found in the layout. The toolbar below is used
    // without a check, so the layout must contain R.id.toolbar.
    View updateButton = hasViews.findViewById(R.id.updateBtn);
    if (updateButton != null) {
      updateButton.setOnClickListener(new UpdateUserFirstClick(this));
    }
    if (this.workBranchEd != null) {
      this.workBranchEd.setOnClickListener(new UpdateUserSecondClick(this));
    }
    if (this.birthdayEd != null) {
      this.birthdayEd.setOnClickListener(new UpdateUserBirthdayClick(this));
    }
    if (this.workJobEd != null) {
      this.workJobEd.setOnClickListener(new UpdateUserThirdClick(this));
    }
    setSupportActionBar(this.toolbar);
    this.toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
    this.toolbar.setNavigationOnClickListener(new UpdateUserCancelClick(this));
    setTitle("Мэдээлэл засах");
    this.userNameEd.setText(getUserData().getData().getName());
    this.phoneNumberEd.setText(getUserData().getData().getTel());
    this.phoneNumber2Ed.setText(getUserData().getData().getTel2());
    // A birth year of 0 counts as unset and leaves the field empty. Otherwise the number is shown
    // as text, so 1990 becomes "1990".
    if (getUserData().getData().getBirth_year() != 0) {
      this.birthdayEd.setText("" + getUserData().getData().getBirth_year());
    }
    // Status and branch are prefilled only when a non-empty name exists. A UserBranch rebuilt from
    // the saved id and name becomes the tag, so submitUpdate's tag check passes without reopening
    // the picker.
    if ((getUserData().getData().getStatus_name() != null) && (getUserData().getData().getStatus_name().length() > 0))
    {
      UserBranch branch = new UserBranch();
      branch.setId(getUserData().getData().getStatus());
      branch.setName(getUserData().getData().getStatus_name());
      this.workJobEd.setText(branch.getName());
      this.workJobEd.setTag(branch);
    }
    if ((getUserData().getData().getBranch_name() != null) && (getUserData().getData().getBranch_name().length() > 0))
    {
      UserBranch branch = new UserBranch();
      branch.setId(getUserData().getData().getBranch());
      branch.setName(getUserData().getData().getBranch_name());
      this.workBranchEd.setText(branch.getName());
      this.workBranchEd.setTag(branch);
    }
    // A null address leaves the field as the layout defines it.
    if (getUserData().getData().getAddress() != null) {
      this.addressEd.setText(getUserData().getData().getAddress());
    }
    // Gender 0 checks male. Any other value unchecks male and checks female.
    if (getUserData().getData().getGender() == 0) {
      this.maleRadio.setChecked(true);
    } else {
      this.maleRadio.setChecked(false);
      this.femaleRadio.setChecked(true);
    }
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is back. On SDK levels below 5 it is routed to onBackPressed, and the event is
    // still passed to super afterwards.
    if ((SdkVersionHelper.getSdkInt() < 5) && 
      (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

}
