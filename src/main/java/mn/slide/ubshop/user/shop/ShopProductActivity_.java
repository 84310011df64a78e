/*
 * Binds ShopProductActivity to its layout using the AndroidAnnotations notifier. Both adapters are
 * assigned before super.onCreate, so they already exist when the views are bound. The
 * setContentView call in the parent's onCreate fires onViewChanged. onViewChanged binds the
 * content, list, toggle, loading and toolbar views, attaches the view-toggle and try-again
 * listeners, and then restores the saved view type.
 */
package mn.slide.ubshop.user.shop;

import android.os.Build.VERSION_CODES;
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

public final class ShopProductActivity_
    extends ShopProductActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so the adapters are set before any view binding or setup
        // that super.onCreate triggers.
        gridAdapter = ContextMixedAdapter.newInstance(this);
        listAdapter = ProductListAdapterFactory.create(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        if ((SdkVersionHelper.getSdkInt() < VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) 
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // contentLayout is the noInternet view, which loadProducts shows when the device is
        // offline.
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.noInternet));
        recyclerView = ((UltimateRecyclerView) hasViews.findViewById(R.id.recyclerView));
        viewToggleButton = ((ImageView) hasViews.findViewById(R.id.changeView));
        loadingView = hasViews.findViewById(R.id.hideView);
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        if (viewToggleButton != null) {
            viewToggleButton.setOnClickListener(new ShopProductFirstClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.tryAgain);
            if (view!= null) {
                view.setOnClickListener(new ShopProductSecondClickListener(this));
            }
        }
        // Runs last, once every view field has been assigned.
        restoreViewType();
    }

}
