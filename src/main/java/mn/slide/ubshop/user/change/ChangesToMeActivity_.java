/*
 * Binds ChangesToMeActivity's views through the AndroidAnnotations notifier. onCreate swaps in
 * this instance's OnViewChangedNotifier, registers itself, builds the adapter and calls the parent
 * onCreate. The parent's setContentView lands in the overrides here, which notify once the layout
 * is installed; onViewChanged then looks up the views, attaches a RetryClickListener when a
 * tryAgain view exists and runs setupViews. The earlier notifier is put back at the end of
 * onCreate.
 */
package mn.slide.ubshop.user.change;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ProductListAdapterFactory;

public final class ChangesToMeActivity_
        extends ChangesToMeActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousSavedState = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Created before super.onCreate because setupViews, reached from inside it, passes the
        // adapter to the list.
        adapter = ProductListAdapterFactory.create(this);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier limits the registration above to this activity's own
        // layout.
        OnViewChangedNotifier.replaceNotifier(previousSavedState);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent event) {
        // Older platform versions need the back key handled here
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (i == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(i, event);
    }

    @Override
    public void onViewChanged(HasViews view) {
        hideView = view.findViewById(R.id.hideView);
        toolbar = ((Toolbar) view.findViewById(R.id.toolbar));
        noInternetView = ((LinearLayout) view.findViewById(R.id.noInternet));
        recyclerView = ((UltimateRecyclerView) view.findViewById(R.id.recyclerView));
        View view_tryAgain = view.findViewById(R.id.tryAgain);
        // A layout without a tryAgain view simply gets no retry handler.
        if (view_tryAgain != null) {
            view_tryAgain.setOnClickListener(new RetryClickListener(this));
        }
        // Runs after all lookups, since setupViews dereferences each bound field.
        setupViews();
    }

}
