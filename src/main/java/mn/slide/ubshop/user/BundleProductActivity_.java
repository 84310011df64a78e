/*
 * Binds BundleProductActivity's views, listeners and adapter once its layout is set. onCreate
 * makes this instance's OnViewChangedNotifier current and registers the activity, creates the
 * adapter, then calls the parent onCreate. The parent's setContentView reaches onViewChanged
 * through the overrides below. onViewChanged looks up the views and wires the try-again, add and
 * list click listeners. It then sets up the toolbar, drawer and title and configures a vertical
 * list with the adapter and a footer loader. The earlier notifier is restored when onCreate ends.
 */
package mn.slide.ubshop.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.AnnotatedBundleAdapter;
import mn.slide.ubshop.view.ItemClickSupport;

public final class BundleProductActivity_
  extends BundleProductActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notified by each setContentView overload, so onViewChanged runs only after a layout exists.
   */
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
	    this.recyclerView = ((UltimateRecyclerView)hasViews.findViewById(R.id.recyclerView));
	    this.hideView = hasViews.findViewById(R.id.hideView);
	    this.noInternetLayout = ((LinearLayout)hasViews.findViewById(R.id.noInternet));
	    this.toolbar = ((Toolbar)hasViews.findViewById(R.id.toolbar));
	    View tryAgainView = hasViews.findViewById(R.id.tryAgain);
	    // The two buttons are optional in the layout, but recyclerView and toolbar are used
	    // without a check and must be present.
	    if (tryAgainView != null) {
	      tryAgainView.setOnClickListener(new BundleShowClickListener(this));
	    }
	    View baraaButtonView = hasViews.findViewById(R.id.baraaButton);
	    if (baraaButtonView != null) {
	      baraaButtonView.setOnClickListener(new BundleAddClickListener(this));
	    }
	    setSupportActionBar(this.toolbar);
	    setupDrawer(this.toolbar, 8);
	    setTitle(R.string.bagc);
	    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
	    // 1 is LinearLayoutManager.VERTICAL.
	    layoutManager.setOrientation(1);
	    this.recyclerView.setLayoutManager(layoutManager);
	    this.recyclerView.setHasFixedSize(true);
	    this.recyclerView.setAdapter(this.adapter);
	    this.recyclerView.setLongClickable(true);
	    // The adapter must already exist here, which is why onCreate creates it before calling
	    // super.onCreate.
	    this.adapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.view_footer_loader, this.recyclerView, false));
	    // Click handling attaches to the inner RecyclerView held by the UltimateRecyclerView, not
	    // to the wrapper.
	    ItemClickSupport itemClickSupport = ItemClickSupport.addTo(this.recyclerView.mRecyclerView);
	    itemClickSupport.setOnItemLongClickListener(new BundleProductLongClickListener(this));
	    itemClickSupport.setOnItemClickListener(new BundleItemClickListener(this));
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // This must come before super.onCreate, because the parent's setContentView leads straight
    // into onViewChanged, which uses the adapter.
    this.adapter = AnnotatedBundleAdapter.create(this);
    super.onCreate(savedInstanceState);
    // Puts back whichever notifier was current before, so later registrations do not go to this
    // activity's helper.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below SDK 5, key code 4 (KEYCODE_BACK) with no repeat calls onBackPressed; the call then
    // always falls through to the parent.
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
