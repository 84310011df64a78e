/*
 * Supplies ChangesToMeDetailActivity with its intent extras and bound views. onCreate installs
 * this instance's notifier, registers itself, copies the extras into fromMe and model, and runs
 * the parent onCreate. Its setContentView reaches the overrides here, which notify after the
 * layout is set, so onViewChanged binds the toolbar, hideView and changeView and runs setupViews.
 * The old notifier is restored before onCreate returns.
 */
package mn.slide.ubshop.user.change;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.ChangesToMe;

public final class ChangesToMeDetailActivity_
        extends ChangesToMeDetailActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousSavedState = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are loaded before super.onCreate because setupViews, run from inside it, already
        // uses fromMe and model.
        loadIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousSavedState);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    public final boolean onKeyDown(int i, KeyEvent event) {
        // Older platform versions need the back key handled here
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (i == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(i, event);
    }

    private void loadIntentExtras() {
        final Bundle args = getIntent().getExtras();
        // Only keys present in the bundle are read; an absent key leaves its field unchanged,
        // which is false or null in a new activity.
        if (args != null) {
            if (args.containsKey("fromMe")) {
                fromMe = args.getBoolean("fromMe");
            }
            if (args.containsKey("model")) {
                model = ((ChangesToMe) args.getParcelable("model"));
            }
        }
    }

    public void onViewChanged(HasViews view) {
        toolbar = ((Toolbar) view.findViewById(R.id.toolbar));
        hideView = view.findViewById(R.id.hideView);
        changeView = ((LinearLayout) view.findViewById(R.id.changeView));
        setupViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replaced intent refreshes fromMe and model, but setupViews is not run again, so
        // requests already sent keep the old values.
        super.setIntent(newIntent);
        loadIntentExtras();
    }

}
