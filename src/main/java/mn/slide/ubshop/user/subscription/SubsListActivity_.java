/*
 * Binds SubsListActivity's views through the AndroidAnnotations view-changed mechanism and starts
 * the first load. Each setContentView overload notifies lifecycleHelper_ after the parent call,
 * which invokes onViewChanged; the parent's onCreate triggers this, so binding and loading happen
 * during super.onCreate. onViewChanged looks up the list, toolbar and both panels, attaches
 * RetryClickListener to the retry view, then calls loadSubscriptions.
 */
package mn.slide.ubshop.user.subscription;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class SubsListActivity_ extends SubsListActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper_ = new OnViewChangedNotifier();

    // Registers this activity for view binding while the base onCreate sets the content view.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Registration attaches to whichever notifier is current, so lifecycleHelper_ is swapped
        // in first and the previous notifier restored afterwards.
        OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
    }

    // Back key handling for platform versions below API level 5.
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; only the first, non-repeated press triggers
        // onBackPressed, and the event is still passed on.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.lifecycleHelper_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper_.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.mineproductList = (ListView) hasViews.findViewById(R.id.mineproductList);
        this.toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
        this.hideView = (LinearLayout) hasViews.findViewById(R.id.hideView);
        this.noInternet = (LinearLayout) hasViews.findViewById(R.id.noInternet);
        View view = hasViews.findViewById(R.id.tryAgain);
        if (view != null) {
            view.setOnClickListener(new RetryClickListener(this));
        }

        // Must come after the field assignments above, because loadSubscriptions uses the toolbar,
        // list and both panels.
        this.loadSubscriptions();
    }

}
