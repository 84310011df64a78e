/*
 * Subclass of SelectCategoryActivity that binds its views and starts it. During onCreate it
 * installs its own notifier, so the setContentView call in the parent's onCreate triggers
 * onViewChanged. onViewChanged looks up the views, attaches the item click listener and calls
 * loadCategories. The previous notifier is restored afterwards.
 */
package mn.slide.ubshop.product;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import mn.slide.ubshop.R;

public final class SelectCategoryActivity_
    extends SelectCategoryActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Every setContentView overload fires this notifier after the parent call, so the views
     * already exist when onViewChanged looks them up.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Register this activity for view-change notifications while the layout is inflated
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier after super.onCreate limits this registration to the
        // creation of this activity.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        hideView = hasViews.findViewById(R.id.hideView);
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        categoryList = ((ListView) hasViews.findViewById(R.id.listView));
        // The click listener is attached only when the list was found in the layout.
        if (categoryList != null) {
            categoryList.setOnItemClickListener(new SelectCategoryItemClickListener(this));
        }
        // loadCategories runs last because it needs toolbar, hideView and categoryList to be
        // assigned already.
        loadCategories();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below Eclair (API 5) the framework does not call onBackPressed by itself, so the first
        // back key press is routed to it here. super.onKeyDown still runs afterwards.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
