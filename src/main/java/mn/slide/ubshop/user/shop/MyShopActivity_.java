/*
 * Finishes setting up MyShopActivity using the AndroidAnnotations notifier. The setContentView
 * call in the parent's onCreate fires onViewChanged. onViewChanged binds the toolbar, tabs and
 * pager, sets up the drawer and title, and connects a ShopTabsAdapter pager to the tabs. The
 * notifier is installed only around super.onCreate, and the previous one is restored afterwards.
 */
package mn.slide.ubshop.user.shop;

import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import io.karim.MaterialTabs;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class MyShopActivity_
    extends MyShopActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies the listener, so any content change rebinds the
        // views and rebuilds the pager.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calls onBackPressed itself only below SDK level ECLAIR.
        if ((SdkVersionHelper.getSdkInt() < VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) 
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        tabs = ((MaterialTabs) hasViews.findViewById(R.id.material_tabs));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.view_pager));
        setSupportActionBar(toolbar);
        setupDrawer(toolbar, 13);
        setTitle("Дэлгүүрийн мэдээлэл");
        ShopTabsAdapter shopTabsAdapter = new ShopTabsAdapter(this, getSupportFragmentManager());
        // The adapter is set before tabs.setViewPager, so the tabs are built from the pager's
        // pages.
        viewPager.setAdapter(shopTabsAdapter);
        tabs.setViewPager(viewPager);
        // Converts 4 dp to pixels for the screen density and truncates to int; at density 2.0 this
        // gives 8 px.
        int pageMargin = ((int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 4, getResources().getDisplayMetrics())));
        viewPager.setPageMargin(pageMargin);
        // Opens on the first tab.
        viewPager.setCurrentItem(0);
    }

}
