/*
 * Subclass of ChooseProductActivity that creates its adapters, binds its views and reads the gift
 * and bundle ids from the intent. onCreate swaps in annotationHelper and registers this activity,
 * builds both adapters and reads extras before the parent onCreate runs. The parent's layout call
 * then reaches onViewChanged, which binds the list views, wires the view-toggle and try-again
 * clicks and restores the saved view type. The previous notifier is put back afterwards.
 */
package mn.slide.ubshop.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ContextMixedAdapter;
import mn.slide.ubshop.adapter.ProductListAdapterFactory;

public final class ChooseProductActivity_
    extends ChooseProductActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate and notifies it whenever content is set.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * Both extras are optional; each missing key leaves its field at its current value, 0 by
     * default.
     */
    private void loadIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("bundle_id")) {
                bundleId = extras_.getInt("bundle_id");
            }
            if (extras_.containsKey("gift_id")) {
                giftId = extras_.getInt("gift_id");
            }
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets onViewChanged find views in the new tree.
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereading extras keeps bundleId and giftId in step with a replacement intent.
        loadIntentExtras();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        // Both adapters are created before super.onCreate, so they already exist when the layout
        // is set and restoreViewType runs.
        gridAdapter = (ContextMixedAdapter.newInstance(this));
        listAdapter = (ProductListAdapterFactory.create(this));
        // The ids are read before super.onCreate, so they are set before the parent's setup uses
        // them.
        loadIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        loadingView = (hasViews.findViewById(R.id.hideView));
        recyclerView = ((UltimateRecyclerView) hasViews.findViewById(R.id.recyclerView));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        // contentLayout is the no-internet layout, the view loadProducts shows when offline.
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.noInternet));
        viewToggleButton = ((ImageView) hasViews.findViewById(R.id.changeView));
        // Each click target is optional; a view missing from the layout is simply skipped.
        if (viewToggleButton != null) {
            viewToggleButton.setOnClickListener(new ChooseProductFirstClick(this));
        }
        {
            View view = hasViews.findViewById(R.id.tryAgain);
            if (view!= null) {
                view.setOnClickListener(new ChooseProductSecondClick(this));
            }
        }
        // Runs last, after recyclerView and viewToggleButton are bound.
        restoreViewType();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // This back-key branch runs only below SDK level 5; otherwise the default handling
        // applies.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
