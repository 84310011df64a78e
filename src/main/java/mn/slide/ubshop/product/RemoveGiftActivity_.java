/*
 * Binds RemoveGiftActivity to its layout and intent. Before the parent onCreate, it creates the
 * grid and list adapters and reads the product from the extras. When the layout is set,
 * onViewChanged looks up the content, toggle, loading and list views, wires the toolbar back, the
 * view toggle and the retry button, and then restores the saved view type. Because the extras are
 * read first, product is set before the parent code lists its gifts.
 */
package mn.slide.ubshop.product;

import android.content.Intent;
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

public final class RemoveGiftActivity_ extends RemoveGiftActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Carries this activity's view-change notifications while its layout is set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate so both adapters and the product exist before the layout triggers
    // view binding.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    gridAdapter = ContextMixedAdapter.newInstance(this);
    listAdapter = ProductListAdapterFactory.create(this);
    loadExtras();
  }

  // Back key handling for platforms older than API level 5
  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only on platforms below level 5 is a first back press turned into onBackPressed; the key is
    // always passed on to super as well.
    if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies after the layout is set, so the view fields are bound again.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent reloads the product, but only if the new extras contain it.
    loadExtras();
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    contentLayout = ((LinearLayout) hasViews.findViewById(R.id.noInternet));
    viewToggleButton = ((ImageView) hasViews.findViewById(R.id.changeView));
    toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
    // toolbar is used without a null check, so the layout must contain the toolbar id.
    toolbar.setNavigationOnClickListener(new RemoveGiftBackClickListener(this));
    loadingView = hasViews.findViewById(R.id.hideView);
    recyclerView = ((UltimateRecyclerView) hasViews.findViewById(R.id.recyclerView));
    {
      View view = hasViews.findViewById(R.id.changeView);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            // Switches between the list and grid presentation.
            RemoveGiftActivity_.this.toggleViewType();
          }

        }
        );
      }
    }
    {
      View view = hasViews.findViewById(R.id.tryAgain);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            // The retry button on the no-connection layout starts loading again.
            RemoveGiftActivity_.this.showLoader();
          }

        }
        );
      }
    }
    // Runs after all the fields above are bound, because restoring the view type works on those
    // views.
    restoreViewType();
  }

  private void loadExtras() {
    // Only the "product" extra is read; if it is absent, product keeps its previous value.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("product")) {
        product = extras_.getParcelable("product");
      }
    }
  }

}
