/*
 * Subclass built on the AndroidAnnotations view-notifier API that binds ShopAllActivity's views
 * and listeners. onCreate installs its own OnViewChangedNotifier, creates the adapter and runs the
 * parent onCreate; the parent's setContentView then fires onViewChanged, which finds the views,
 * attaches the map toggle and retry listeners, and calls setupViews. The previous notifier is
 * restored afterwards, so other components register with their own.
 */
package mn.slide.ubshop.shop;

import android.os.Build;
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
import mn.slide.ubshop.adapter.StoreAdapterFactory;

public final class ShopAllActivity_ extends mn.slide.ubshop.shop.ShopAllActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping the notifier first means the registration made in init_ goes to this activity's
		// notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Created before super.onCreate so setupViews, reached through setContentView, finds a
		// non-null adapter.
		storeAdapter = StoreAdapterFactory.create(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView overload notifies, so views are bound whichever one the parent uses.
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
		// Before Eclair, back presses are routed to onBackPressed here; later versions call it
		// from the framework.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		noInternetView = ((LinearLayout) hasViews.findViewById(R.id.noInternet));
		hideableView = hasViews.findViewById(R.id.hideView);
		recyclerView = ((UltimateRecyclerView) hasViews.findViewById(R.id.recyclerView));
		toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
		viewToggle = ((ImageView) hasViews.findViewById(R.id.changeView));
		// The toggle and retry views are optional; their listeners are attached only when found.
		if (viewToggle != null) {
			viewToggle.setOnClickListener(new OpenMapsClickListener(this));
		}
		{
			View view = hasViews.findViewById(R.id.tryAgain);
			if (view != null) {
				view.setOnClickListener(new RetryClickListener(this));
			}
		}
		setupViews();
	}
}
