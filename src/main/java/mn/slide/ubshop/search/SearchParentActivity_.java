/*
 * Binds the views and the "searches" extra of SearchParentActivity. onCreate installs its notifier
 * and reads the extras before super.onCreate. Its setContentView call triggers onViewChanged,
 * which binds the toolbar, list and search box, attaches their listeners and ends with setupViews.
 * The searches list is therefore already set when the tag header is built.
 */
package mn.slide.ubshop.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class SearchParentActivity_ extends SearchParentActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier must be current while this listener registers; the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate, because setupViews, reached through setContentView, builds
        // the tag header from searches.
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
        // Below SDK 5 the back key (code 4) is sent to the overridden onBackPressed manually, so
        // category navigation still applies; repeats are ignored.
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
     * searches is replaced only when the key is present, here and on each setIntent.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("searches")) {
                this.searches = extras_.getParcelableArrayList("searches");
            }
        }
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        searchView = ((AutoCompleteTextView) hasViews.findViewById(R.id.searchView));
        loadingView = hasViews.findViewById(R.id.hideView);
        // The click and editor listeners are attached only when their views exist.
        if (listView != null) {
            listView.setOnItemClickListener(new ParentActivityItemClickListener(this));
        }
        if (searchView != null) {
            searchView.setOnEditorActionListener(new ParentEditorActionListener(this));
        }
        // The search box is looked up again as a TextView so that the same view also gets the text
        // watcher.
        TextView view = (TextView) hasViews.findViewById(R.id.searchView);
        if (view != null) {
            view.addTextChangedListener(new ParentTextWatcher(this, view));
        }
        // Runs last because it needs toolbar, listView and loadingView already bound.
        setupViews();
    }

}
