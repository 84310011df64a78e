/*
 * Prepares NewsDetailActivity by reading its NewsItem from the Intent and binding its views via
 * the AndroidAnnotations notifier. onCreate reads the extra and registers for view changes before
 * super.onCreate, so that the setContentView there runs onViewChanged, which looks up every view
 * and calls setUpViews with newsItem already set.
 */
package mn.slide.ubshop.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.news.NewsItem;
import mn.slide.ubshop.view.parallaxView.ParallaxScrollView;

public final class NewsDetailActivity_
		extends mn.slide.ubshop.news.NewsDetailActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping in this instance's notifier during init_ and super.onCreate directs the static
		// listener registration to it; the earlier notifier is put back afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		loadNewsFromIntent();
	}

	/**
	 * Reads the Parcelable stored under newsItem, the key NewsItemClickListener uses; with no
	 * extras or no such key the field is left as it was.
	 */
	private void loadNewsFromIntent() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_!= null) {
			if (extras_.containsKey("newsItem")) {
				newsItem = ((NewsItem) extras_.getParcelable("newsItem"));
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		loadNewsFromIntent();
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
		scrollView = ((ParallaxScrollView) hasViews.findViewById(R.id.scrollView));
		// headerImage is the view with id container, and loadingView is the one with id hideView.
		headerImage = ((ImageView) hasViews.findViewById(R.id.container));
		toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
		mediaContainer = ((LinearLayout) hasViews.findViewById(R.id.mediaContainerView));
		dateTime = ((TextView) hasViews.findViewById(R.id.dateTime));
		siteLogo = ((ImageView) hasViews.findViewById(R.id.siteLogo));
		titleView = ((TextView) hasViews.findViewById(R.id.newsTitle));
		contentWebView = ((WebView) hasViews.findViewById(R.id.contentWebView));
		videoContainer = ((LinearLayout) hasViews.findViewById(R.id.videoContainerView));
		loadingView = ((LinearLayout) hasViews.findViewById(R.id.hideView));
		setUpViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API level 5 the first back key press is forwarded to onBackPressed; repeats are
		// ignored.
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
