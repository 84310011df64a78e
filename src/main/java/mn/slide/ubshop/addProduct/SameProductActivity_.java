/*
 * Sets up SameProductActivity from its intent and layout. onCreate installs this activity's
 * OnViewChangedNotifier around super.onCreate and builds the list and grid adapters beforehand. It
 * also reads the data extra before super.onCreate. When setContentView runs, onViewChanged binds
 * the fields, attaches the retry and view-toggle listeners and calls restoreViewType. The earlier
 * notifier is restored after onCreate, and setIntent injects the extras again.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;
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

public final class SameProductActivity_
    extends SameProductActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @SuppressWarnings("all")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both adapters exist before super.onCreate, so either can be chosen once the saved view
        // type is restored.
        listAdapter = ProductListAdapterFactory.create(this);
        gridAdapter = ContextMixedAdapter.newInstance(this);
        injectExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackPressed here only on SDK levels below 5, where the platform
        // does not do it itself.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calling super first creates the views that onViewChanged then looks up.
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

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without the data key the field keeps its value, which starts as null.
            if (extras_.containsKey("data")) {
                data = extras_.getString("data");
            }
        }
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // contentLayout is the no-internet panel that loadData shows when offline.
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.noInternet));
        loadingView = hasViews.findViewById(R.id.hideView);
        recyclerView = ((UltimateRecyclerView) hasViews.findViewById(R.id.recyclerView));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        viewToggleButton = ((ImageView) hasViews.findViewById(R.id.changeView));
        {
            View view = hasViews.findViewById(R.id.tryAgain);
            if (view!= null) {
                // The retry button in the no-internet panel gets SameProductBackClickListener.
                view.setOnClickListener(new SameProductBackClickListener(this));
            }
        }
        if (viewToggleButton!= null) {
            viewToggleButton.setOnClickListener(new SameProductClickListener(this));
        }
        // Called only after recyclerView, viewToggleButton and both adapters are set, because
        // restoring the view type depends on them.
        restoreViewType();
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps data in step with an intent delivered later.
        injectExtras_();
    }

}
