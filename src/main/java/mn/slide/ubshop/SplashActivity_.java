/*
 * Binds SplashActivity. onCreate makes this activity's notifier current and registers the
 * activity, so the parent's setContentView call reaches onViewChanged. onViewChanged assigns the
 * loader and no-internet views, wires the retry button and calls setUpViews, which checks the
 * connection and sends the requests.
 */
package mn.slide.ubshop;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views. This is the class to launch.
 */
public final class SplashActivity_
		extends SplashActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		// Restoring the notifier that was current before keeps this registration limited to this
		// activity's creation.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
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
		loaderView = hasViews.findViewById(R.id.loaderView);
		noInternetLayout = hasViews.findViewById(R.id.noInternet);
		View view_tryAgain = hasViews.findViewById(R.id.tryAgain);
		if (view_tryAgain != null) {
			view_tryAgain.setOnClickListener(new SplashRetryClickListener(this));
		}
		// Runs after both fields are set, since checkConnectionState toggles their visibility.
		setUpViews();
	}
}
