/*
 * Binds the view fields and click, editor-action and text listeners of SearchActivity. onCreate
 * creates the grid and list adapters and reads the intent extras before calling super.onCreate.
 * When setContentView runs there, the view notifier calls onViewChanged, so the adapters and the
 * initialized flag are already set. onViewChanged looks up each view, attaches a listener only to
 * views the layout contains and ends with refreshFilterChips, after every field is assigned.
 */
package mn.slide.ubshop.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ContextMixedAdapter;
import mn.slide.ubshop.adapter.ProductListAdapterFactory;

public final class SearchActivity_ extends SearchActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This notifier must be current while the listener registers, so that setContentView
        // reaches onViewChanged; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both adapters are built before super.onCreate, so they exist by the time the layout is
        // set and the views are bound.
        gridAdapter = ContextMixedAdapter.newInstance(this);
        listAdapter = ProductListAdapterFactory.create(this);
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key (code 4) is routed to onBackPressed by hand; repeated key
        // events are ignored.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * The "isChoiceSameProduct" extra sets initialized only when present; setIntent calls this
     * again, so a new intent without the key keeps the old value.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isChoiceSameProduct")) {
                this.initialized = extras_.getBoolean("isChoiceSameProduct");
            }
        }
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        recyclerView = ((UltimateRecyclerView) hasViews.findViewById(R.id.mineproductList));
        loadMoreButton = ((Button) hasViews.findViewById(R.id.newProductBtn));
        sortIcon = ((ImageView) hasViews.findViewById(R.id.sortSpinner));
        activeFiltersContainer = ((LinearLayout) hasViews.findViewById(R.id.filterLinear));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        viewTypeIcon = ((ImageView) hasViews.findViewById(R.id.changeView));
        loadingView = hasViews.findViewById(R.id.loaderView);
        searchInput = (AutoCompleteTextView) hasViews.findViewById(R.id.searchView);
        // The refine panel (a drawer at the end edge) and the result count line.
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawerLayout));
        refineButton = hasViews.findViewById(R.id.refineButton);
        resultCountText = ((TextView) hasViews.findViewById(R.id.resultCountText));
        progressBar = hasViews.findViewById(R.id.progressBar);
        refinePanel = ((LinearLayout) hasViews.findViewById(R.id.refinePanel));
        eventContainer = ((LinearLayout) hasViews.findViewById(R.id.eventContainer));
        localShowMoreDivider = hasViews.findViewById(R.id.localShowMoreDivider);
        componentContainer = ((LinearLayout) hasViews.findViewById(R.id.componentContainer));
        // Each listener is attached only when its view exists, so a layout without a control
        // simply lacks that action.
        if (sortIcon != null) {
            sortIcon.setOnClickListener(new SortClickListener(this));
        }
        if (viewTypeIcon != null) {
            viewTypeIcon.setOnClickListener(new ViewTypeClickListener(this));
        }
        if (loadMoreButton != null) {
            loadMoreButton.setOnClickListener(new PendingProductsClickListener(this));
        }
        if (refineButton != null) {
            refineButton.setOnClickListener(new RefinePanelClickListener(this));
        }
        // The subscribe button is kept only in this local; after wiring, nothing here refers to
        // it.
        View subscribeButton = hasViews.findViewById(R.id.subscribeButton);
        if (subscribeButton != null) {
            subscribeButton.setOnClickListener(new SubscribeClickListener(this));
        }
        if (searchInput != null) {
            searchInput.setOnEditorActionListener(new EditorActionListener(this));
        }
        // The same searchView id is looked up again as a plain TextView. The one view gets both
        // the editor-action listener above and this text watcher.
        TextView view = (TextView) hasViews.findViewById(R.id.searchView);
        if (view != null) {
            view.addTextChangedListener(new SearchTextWatcher(this, view));
        }
        // Runs last, after all view fields are assigned.
        refreshFilterChips();
    }

}
