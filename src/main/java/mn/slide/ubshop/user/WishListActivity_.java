/*
 * Wires WishListActivity: it creates both list adapters, binds the toolbar, loading, no-internet
 * and recycler views through an OnViewChangedNotifier, and attaches retry and view-toggle
 * handlers. It then restores the saved view type. Binding reruns on each setContentView overload.
 */
package mn.slide.ubshop.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ContextMixedAdapter;
import mn.slide.ubshop.adapter.ProductListAdapterFactory;

public final class WishListActivity_
  extends WishListActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier contentViewHolder_ = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle bundle)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.contentViewHolder_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Both adapters are created before super.onCreate so they exist when view binding and
    // restoreViewType run.
    this.listAdapter = ProductListAdapterFactory.create(this);this.gridAdapter = ContextMixedAdapter.newInstance(this);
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
    this.toolbar = ((Toolbar)hasViews.findViewById(R.id.toolbar));
    this.viewToggleButton = ((ImageView)hasViews.findViewById(R.id.changeView));
    // loadingView is hideView and contentLayout is the noInternet layout. loadWishList's
    // visibility changes therefore toggle those two views.
    this.loadingView = hasViews.findViewById(R.id.hideView);
    this.contentLayout = ((LinearLayout)hasViews.findViewById(R.id.noInternet));
    this.recyclerView = ((UltimateRecyclerView)hasViews.findViewById(R.id.recyclerView));
    // The retry view lives in the layout bound as contentLayout. It gets WishListClickListener
    // only if the layout has it.
    View tryAgainView = hasViews.findViewById(R.id.tryAgain);
    if (tryAgainView != null) {
      tryAgainView.setOnClickListener(new WishListClickListener(this));
    }
    if (this.viewToggleButton != null) {
      this.viewToggleButton.setOnClickListener(new WishListRefreshClickListener(this));
    }
    // restoreViewType runs last, after recyclerView and viewToggleButton are assigned.
    restoreViewType();
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDK levels below 5, back (key code 4) without repeat calls onBackPressed before super
    // handles the key.
    if ((SdkVersionHelper.getSdkInt() < 5) && 
      (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

}
