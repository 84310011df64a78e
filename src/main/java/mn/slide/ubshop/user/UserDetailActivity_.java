/*
 * Wires UserDetailActivity: it reads the "user" parcelable from the intent extras, binds the views
 * through an OnViewChangedNotifier, and then runs setUpViews. Each setContentView overload
 * notifies that notifier, so each layout change repeats the binding and setup.
 */
package mn.slide.ubshop.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.karim.MaterialTabs;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.User;

public final class UserDetailActivity_
  extends UserDetailActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier contentViewHolder_ = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle bundle)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.contentViewHolder_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The user is loaded before super.onCreate because setContentView there leads to onViewChanged
    // and setUpViews, which read user.
    loadUserFromIntent();
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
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
    this.noInternet = ((LinearLayout)hasViews.findViewById(R.id.noInternet));
    this.pager = ((ViewPager)hasViews.findViewById(R.id.pager));
    this.hideView = ((LinearLayout)hasViews.findViewById(R.id.hideView));
    this.header = hasViews.findViewById(R.id.header);
    this.materialTabs = ((MaterialTabs)hasViews.findViewById(R.id.material_tabs));
    this.toolbar = ((Toolbar)hasViews.findViewById(R.id.toolbar));
    // setUpViews runs every time the content view changes, not only once.
    setUpViews();
  }

  private void loadUserFromIntent()
  {
    Bundle extras = getIntent().getExtras();
    // Without extras or without the "user" key, user keeps its previous value, which is null on
    // first creation.
    if ((extras != null) && (extras.containsKey("user"))) {
      this.user = ((User)extras.getParcelable("user"));
    }
  }

  @Override
  public final void setIntent(Intent intent)
  {
    // A new intent reloads user, but the views are not set up again here. The title and pager keep
    // showing the earlier user until setUpViews runs again.
    super.setIntent(intent);
    loadUserFromIntent();
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDK levels below 5, back (key code 4) without repeat calls onBackPressed; super still
    // receives the event.
    if ((SdkVersionHelper.getSdkInt() < 5) && 
      (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

}
