/*
 * Binds NewsActivity's views through the AndroidAnnotations view-change notifier and supplies its
 * adapter. onCreate installs this instance's notifier and registers itself, so the setContentView
 * in NewsActivity.onCreate triggers onViewChanged, which looks up the views, wires the try-again
 * button and then runs setUpViews.
 */
package mn.slide.ubshop.news;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ContextNewsListAdapter;

public final class NewsActivity_
		extends mn.slide.ubshop.news.NewsActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped only for the span of init_ and super.onCreate, so the static
		// registration in init_ lands on this instance's notifier; the previous one is restored
		// afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The adapter must exist before super.onCreate, because setUpViews, reached from
		// setContentView, hands it to the recycler view.
		adapter = ContextNewsListAdapter.newInstance(this);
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
	public void onViewChanged(HasViews hasViews) {
		noInternetView = ((LinearLayout) hasViews.findViewById(R.id.noInternet));
		recyclerView = ((UltimateRecyclerView) hasViews.findViewById(R.id.recyclerView));
		hideView = hasViews.findViewById(R.id.hideView);
		toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
		View view_tryAgain = hasViews.findViewById(R.id.tryAgain);
		// A layout without a tryAgain view simply gets no retry handler.
		if (view_tryAgain != null) {
			view_tryAgain.setOnClickListener(new TryAgainClickListener(this));
		}
		setUpViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only below API level 5 is the first back key press sent to onBackPressed here; repeated
		// presses are ignored.
		if (SdkVersionHelper.getSdkInt() < 5) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if (event.getRepeatCount() == 0) {
						onBackPressed();
					}
					break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
