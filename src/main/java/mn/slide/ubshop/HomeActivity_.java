/*
 * Binds HomeActivity. Before the parent's onCreate it registers with the notifier and creates the
 * StackAdapter, so the adapter field is already set when setContentView in HomeActivity.onCreate
 * reaches onViewChanged. onViewChanged assigns the toolbar, list, loader, retry panel and search
 * field. It then attaches the click, editor-action, text-change and suggestion listeners and calls
 * setUpViews, which installs the adapter and starts loading. The earlier notifier is restored once
 * creation ends.
 */
package mn.slide.ubshop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.adapter.StackAdapterInjected;

/**
 * Subclass that binds the views, the adapter and the listeners. This is the class to launch.
 */
public final class HomeActivity_
		extends HomeActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// The adapter exists before setContentView leads to setUpViews.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		adapter = StackAdapterInjected.create(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notification follows every setContentView overload, so the lookups always run against
		// the freshly set layout.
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
	public void onViewChanged(HasViews hasViews) {
		toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
		recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recyclerView));
		// contentLayout holds R.id.hideView, the loader that loadProducts shows while a request
		// runs and hides when offline.
		contentLayout = hasViews.findViewById(R.id.hideView);
		// noInternetLayout is the retry panel; the tryAgain view inside it gets
		// HomeRetryClickListener below.
		noInternetLayout = hasViews.findViewById(R.id.noInternet);
		searchView = ((AutoCompleteTextView) hasViews.findViewById(R.id.searchView));
		View view_tryAgain = hasViews.findViewById(R.id.tryAgain);
		if (view_tryAgain != null) {
			view_tryAgain.setOnClickListener(new HomeRetryClickListener(this));
		}
		View view_categorySelect = hasViews.findViewById(R.id.categorySelect);
		if (view_categorySelect != null) {
			view_categorySelect.setOnClickListener(new HomeCategoryClickListener(this));
		}
		View view_addButton = hasViews.findViewById(R.id.addButton);
		if (view_addButton != null) {
			view_addButton.setOnClickListener(new HomeAddProductClickListener(this));
		}
		View view_searchButton = hasViews.findViewById(R.id.searchButton);
		if (view_searchButton != null) {
			view_searchButton.setOnClickListener(new HomeSearchClickListener(this));
		}
		// The three search listeners are attached only when the layout has a search field;
		// openSearch later reads its text.
		if (searchView != null) {
			searchView.setOnEditorActionListener(new HomeSearchActionListener(this));
			searchView.addTextChangedListener(new HomeSearchTextWatcher(this, searchView));
			searchView.setOnItemClickListener(new HomeSuggestionClickListener(this));
		}
		// Called last, so loadProducts finds contentLayout and noInternetLayout already assigned.
		setUpViews();
	}
}
