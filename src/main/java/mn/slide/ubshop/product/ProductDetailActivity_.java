/*
 * Binds ProductDetailActivity to its layout and intent. Before the parent onCreate runs, it
 * creates the list adapter and reads id and product from the extras. When the parent sets its
 * layout, each setContentView overload notifies this class, and onViewChanged looks up every view
 * field and attaches the button listeners. It then calls setupViews, which starts the fetch.
 * Because of this order, extras and the adapter are ready before any view code uses them.
 */
package mn.slide.ubshop.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class ProductDetailActivity_ extends ProductDetailActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Carries this activity's view-change notifications while its layout is set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // This notifier is made the current one so the listener registered in init_ attaches to it;
    // the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate because the parent's setContentView leads to setupViews, which
    // needs the adapter and the extras.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    productListAdapter = ProductListAdapter.create(this);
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
    // Every overload notifies after the layout is set, so the fields are bound again whichever
    // form is used.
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
    // A new intent reloads the extras. Fields are only overwritten when their key is present, so
    // earlier values remain otherwise.
    loadExtras();
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Field lookups are not null-checked: a missing id leaves that field null, while the listener
    // blocks below skip missing views.
    addGiftButton = ((FloatingActionButton) hasViews.findViewById(R.id.addGiftButton));
    actionMenu = ((FloatingActionMenu) hasViews.findViewById(R.id.actionButton));
    toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
    descWebView = ((WebView) hasViews.findViewById(R.id.descWebView));
    callButton = ((FloatingActionButton) hasViews.findViewById(R.id.callButton));
    messageButton = ((FloatingActionButton) hasViews.findViewById(R.id.msjButton));
    mainView = ((FrameLayout) hasViews.findViewById(R.id.mainView));
    transparentView = hasViews.findViewById(R.id.transView);
    removeGiftButton = ((FloatingActionButton) hasViews.findViewById(R.id.removeGiftButton));
    topButton = ((FloatingActionButton) hasViews.findViewById(R.id.topButton));
    deleteButton = ((FloatingActionButton) hasViews.findViewById(R.id.deleteButton));
    unsoldButton = ((FloatingActionButton) hasViews.findViewById(R.id.unsoldButton));
    hideView = ((LinearLayout) hasViews.findViewById(R.id.hideView));
    mailButton = ((FloatingActionButton) hasViews.findViewById(R.id.mailButton));
    soldButton = ((FloatingActionButton) hasViews.findViewById(R.id.soldButton));
    editButton = ((FloatingActionButton) hasViews.findViewById(R.id.editButton));
    productView = ((RecyclerView) hasViews.findViewById(R.id.mainProductView));
    {
      // Home opens the home screen without a result; toolbar back returns the product.
      View view = hasViews.findViewById(R.id.homeButton);
      if (view != null) {
        view.setOnClickListener(new HomeNavigationClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.editButton);
      if (view != null) {
        view.setOnClickListener(new ProductSecondActionClickListener(this));
      }
    }
    {
      // topButton opens the feature dialog that fits the owner's vouchers.
      View view = hasViews.findViewById(R.id.topButton);
      if (view != null) {
        view.setOnClickListener(new ProductPurchaseClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.deleteButton);
      if (view != null) {
        view.setOnClickListener(new ProductFirstActionClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.mailButton);
      if (view != null) {
        view.setOnClickListener(new ProductSeventhActionClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.soldButton);
      if (view != null) {
        view.setOnClickListener(new ProductSixthActionClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.msjButton);
      if (view != null) {
        view.setOnClickListener(new ProductFifthActionClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.unsoldButton);
      if (view != null) {
        view.setOnClickListener(new ProductFourthActionClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.callButton);
      if (view != null) {
        view.setOnClickListener(new ProductThirdActionClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.removeGiftButton);
      if (view != null) {
        view.setOnClickListener(new RemoveGiftClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.addGiftButton);
      if (view != null) {
        view.setOnClickListener(new ChooseProductClickListener(this));
      }
    }
    // Called last because it uses toolbar, productView and actionMenu, which are bound above.
    setupViews();
  }

  private void loadExtras() {
    // The "id" extra is read as an int, and "product" as a Parcelable Product.
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("id")) {
        id = extras_.getInt("id");
      }
      if (extras_.containsKey("product")) {
        product = extras_.getParcelable("product");
      }
    }
  }

}
