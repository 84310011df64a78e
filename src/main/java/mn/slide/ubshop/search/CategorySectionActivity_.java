/*
 * Binds the intent extras and views of CategorySectionActivity. onCreate installs its own view
 * notifier and reads the extras before calling super.onCreate. The setContentView call made there
 * fires onViewChanged, which looks up the views, attaches the row click listener and calls getweb.
 * getweb sets up the toolbar and starts the first category request.
 */
package mn.slide.ubshop.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.connection.AllConnection;
import mn.slide.ubshop.model.Category;

public final class CategorySectionActivity_ extends CategorySectionActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier must be current while this listener registers; the previous one is restored
        // once creation ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate, because setContentView inside it leads to getweb, which
        // reads category.
        this.readExtras();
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
        // Below SDK 5 the platform does not dispatch onBackPressed, so the back key (code 4) is
        // routed there manually, ignoring repeats.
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
        this.readExtras();
    }

    /**
     * Only fields whose key is present are overwritten; a new intent without "category" keeps the
     * earlier value.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("category")) {
                this.category = (Category) extras_.getParcelable("category");
            }
            if (extras_.containsKey("data")) {
                this.catIds = extras_.getParcelableArrayList("data");
            }
        }
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        loadingView = hasViews.findViewById(R.id.hideView);
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        if (listView != null) {
            listView.setOnItemClickListener(new CategorySectionItemClickListener(this));
        }
        // getweb uses toolbar and loadingView without null checks, so the layout must contain both
        // ids.
        getweb();
    }

    private void getweb() {
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        setTitle("Ангилал сонгох");
        toolbar.setNavigationOnClickListener(new CloseActivityListener(this));
        loadingView.setVisibility(View.VISIBLE);
        // A category extra opens directly at that category; without one the top-level list is
        // requested.
        if (category != null) {
            AllConnection.getInstance().getCategoryGet(category.getId());
        } else {
            AllConnection.getInstance().getFirstCategory();
        }
    }

}
