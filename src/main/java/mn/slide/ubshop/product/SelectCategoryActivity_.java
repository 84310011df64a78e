package mn.slide.ubshop.product;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import mn.slide.ubshop.R;

/**
 * Binds views and the list click listener right after any setContentView call, then starts loading
 * categories.
 */
public final class SelectCategoryActivity_
    extends SelectCategoryActivity
    implements org.androidannotations.api.a.a_2, org.androidannotations.api.a.b_2
{

    private final org.androidannotations.api.a.c_2 onViewChangedNotifier_ = new org.androidannotations.api.a.c_2();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Register this activity for view-change notifications while the layout is inflated
        org.androidannotations.api.a.c_2 previousNotifier = org.androidannotations.api.a.c_2.a(onViewChangedNotifier_);
        org.androidannotations.api.a.c_2.a((org.androidannotations.api.a.b_2) this);
        super.onCreate(savedInstanceState);
        // Put back the value returned above, so the swap lasts only for super.onCreate.
        org.androidannotations.api.a.c_2.a(previousNotifier);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload triggers binding, so the view fields are set as soon as a
        // layout is present.
        onViewChangedNotifier_.a((org.androidannotations.api.a.a_2) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((org.androidannotations.api.a.a_2) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((org.androidannotations.api.a.a_2) this);
    }

    /**
     * Looks up views by id before calling loadCategories, which dereferences toolbar, hideView and
     * categoryList.
     */
    @Override
    public final void a(org.androidannotations.api.a.a_2 hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        hideView = hasViews.findViewById(R.id.hideView);
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        categoryList = ((ListView) hasViews.findViewById(R.id.listView));
        if (categoryList != null) {
            categoryList.setOnItemClickListener(new SelectCategoryItemClickListener(this));
        }
        loadCategories();
    }

    /**
     * Below API level ECLAIR, the first Back key press is routed to onBackPressed here. The event
     * is still passed to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (org.androidannotations.api.a_2.a() < android.os.Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
