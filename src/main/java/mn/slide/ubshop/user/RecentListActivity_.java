/*
 * Extends RecentListActivity to create its grid and list adapters and to bind its views when a
 * layout is set. onCreate makes this activity's OnViewChangedNotifier current, registers itself,
 * creates both adapters, runs the parent's onCreate and then restores the previous notifier. Each
 * setContentView overload passes the change to the notifier, which calls onViewChanged.
 * onViewChanged finds the views, attaches the try-again and toggle listeners and finally calls
 * restoreViewType.
 */
package mn.slide.ubshop.user;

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
import mn.slide.ubshop.adapter.ContextMixedAdapter;
import mn.slide.ubshop.adapter.ProductListAdapterFactory;

public final  class RecentListActivity_
    extends RecentListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate and is told about every layout set through the
     * overloads below.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has installed the layout, so the views can be found.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must be current before the registration on the next line. The previous notifier is
        // restored once onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapters are assigned before the parent's onCreate, so they exist before any code in
        // it runs.
        gridAdapter = ContextMixedAdapter.newInstance(this);
        listAdapter = ProductListAdapterFactory.create(this);

        super.onCreate(savedInstanceState);
        // Restores the earlier notifier, so later registrations do not land on this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the back key is routed to onBackPressed by hand
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        recyclerView = ((UltimateRecyclerView) hasViews.findViewById(R.id.recyclerView));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        viewToggleButton = ((ImageView) hasViews.findViewById(R.id.changeView));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.noInternet));
        // contentLayout is the noInternet layout that loadRecent shows when offline. loadingView
        // stays a plain View.
        loadingView = hasViews.findViewById(R.id.hideView);
        View view_tryAgain = hasViews.findViewById(R.id.tryAgain);
        if (view_tryAgain!= null) {
            // Here the try-again view gets RecentListFirstClick and the toggle view gets
            // RecentListSecondClick, the reverse of the naming used in the product list. Each is
            // skipped if the view is missing.
            view_tryAgain.setOnClickListener(new RecentListFirstClick(this));
        }
        if (viewToggleButton!= null) {
            viewToggleButton.setOnClickListener(new RecentListSecondClick(this));
        }
        // Called after every view field is assigned.
        restoreViewType();
    }

}
