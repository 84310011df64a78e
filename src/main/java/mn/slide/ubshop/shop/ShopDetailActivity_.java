/*
 * Subclass that supplies ShopDetailActivity with its store ID and views. Before the parent
 * onCreate it reads the storeID extra from the launching intent; the parent's setContentView then
 * fires onViewChanged, which binds the pager, tabs and containers, sets up the toolbar, shows the
 * loading container and asks AllConnection for the store. The parent receives the result through
 * its EventBus onEvent, which ignores stores whose id differs from storeID.
 */
package mn.slide.ubshop.shop;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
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
import mn.slide.ubshop.connection.AllConnection;

public final class ShopDetailActivity_ extends mn.slide.ubshop.shop.ShopDetailActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// init_ runs first so storeID is known when onViewChanged requests the store.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readStoreIdExtra();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		readStoreIdExtra();
	}

	private void readStoreIdExtra() {
		// A missing bundle or key leaves storeID unchanged, which is 0 on first creation.
		Bundle extras_ = getIntent().getExtras();
		if (extras_!= null) {
			if (extras_.containsKey("storeID")) {
				storeID = extras_.getInt("storeID");
			}
		}
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		contentContainer = ((LinearLayout) hasViews.findViewById(R.id.hideView));
		pager = ((ViewPager) hasViews.findViewById(R.id.pager));
		toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
		noInternetView = ((LinearLayout) hasViews.findViewById(R.id.noInternet));
		header = hasViews.findViewById(R.id.header);
		tabs = ((MaterialTabs) hasViews.findViewById(R.id.material_tabs));
		toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new CloseDetailClickListener(this));
		ViewCompat.setElevation(findViewById(R.id.header), getResources().getDimension(R.dimen.toolbar_elevation));
		// The loading container stays visible until onEvent hides it.
		contentContainer.setVisibility(View.VISIBLE);
		// Requests the store with storeID as read from the extras; if the extra was never present,
		// id 0 is requested.
		AllConnection.getInstance().getStore(storeID);
	}
}
