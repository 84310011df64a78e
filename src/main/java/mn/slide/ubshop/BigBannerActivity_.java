/*
 * Binds BigBannerActivity's views after its layout is set. onCreate makes this activity's notifier
 * the current one and registers the activity with it. The setContentView call inside the parent's
 * onCreate then reaches onViewChanged. There the view fields are looked up, the close listener is
 * attached and setUpViews runs, using the banner that the parent read from the intent just before.
 */
package mn.slide.ubshop;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views and the close listener. This is the class to launch.
 */
public final class BigBannerActivity_
		extends BigBannerActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier that was current before is kept and restored after super.onCreate, so this
		// registration only covers this activity's creation.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView overload notifies after the layout is in place, so findViewById in
		// onViewChanged sees the new views.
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
		bannerImage = ((ImageView) hasViews.findViewById(R.id.bannerImage));
		bannerWeb = ((WebView) hasViews.findViewById(R.id.bannerWeb));
		// Any tap on the banner or the close button closes the screen.
		BigBannerCloseListener closeListener = new BigBannerCloseListener(this);
		for (int id : new int[] {R.id.bannerImage, R.id.close}) {
			View view = hasViews.findViewById(id);
			// A close id missing from the layout is skipped instead of failing the lookup.
			if (view != null) {
				view.setOnClickListener(closeListener);
			}
		}
		// Runs last, after both banner views are assigned, because setUpViews switches their
		// visibility.
		setUpViews();
	}
}
