/*
 * Subclass built on the AndroidAnnotations view-change API that wires SearchSelectCatActivity: it
 * reads the "category" and "isSearch" extras, binds the list, toolbar and overlay once a content
 * view is set, attaches the row tap listener and then calls initialize. The binding runs through
 * an OnViewChangedNotifier installed during onCreate and fired by every setContentView overload.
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
import mn.slide.ubshop.model.Category;

public final class SearchSelectCatActivity_
    extends SearchSelectCatActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in globally only around init_ and super.onCreate, so this
        // activity registers on its own notifier and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the extras are already in fields when the parent's
        // onCreate calls setContentView and initialize reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras_();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged right after the layout is set, so views are bound and initialize
        // runs inside the parent's onCreate.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Missing extras leave category null and searchMode 0, which makes the parent start at the
     * root and launch SearchActivity_ once a category is chosen.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("category")) {
                category = ((Category) extras_.getParcelable("category"));
            }
            if (extras_.containsKey("isSearch")) {
                searchMode = extras_.getInt("isSearch");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // The extras are read again when the intent is replaced, but initialize does not run
        // again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Binds the three views by id and attaches the row tap listener before initialize uses them;
     * it runs on each setContentView call.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        hideView = hasViews.findViewById(R.id.hideView);
        if (listView!= null) {
            listView.setOnItemClickListener(new SelectCatItemClickListener(this));
        }
        initialize();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not route the back key to onBackPressed, so it is
        // done here, ignoring key repeats; newer versions handle it themselves.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
