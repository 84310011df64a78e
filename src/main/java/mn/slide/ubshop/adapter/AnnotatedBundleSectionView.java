/*
 * Builds a BundleSectionView from the bundle_section layout, with a header, a title and a
 * horizontal RecyclerView. The constructor creates the product adapter and registers this view on
 * its own OnViewChangedNotifier. create() then calls onFinishInflate, which inflates the layout
 * once and fires the notifier. That call runs onViewChanged, which looks up the views and sets up
 * the list. The parent's bind() reads these fields, so it only works after create() has run.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class AnnotatedBundleSectionView extends BundleSectionView
        implements OnViewChangedListener
{

    private AnnotatedBundleSectionView(Context context)
    {
        super(context);
        inflated = false;
        viewNotifier = new OnViewChangedNotifier();
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = ContextProductBundleAdapter.newInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static BundleSectionView create(Context context)
    {
        AnnotatedBundleSectionView annotatedbundlesectionview = new AnnotatedBundleSectionView(context);
        annotatedbundlesectionview.onFinishInflate();
        return annotatedbundlesectionview;
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        headerView = (RelativeLayout)hasViews.findViewById(R.id.headerView);
        titleView = (TextView)hasViews.findViewById(R.id.titleTextView);
        recyclerView = (RecyclerView)hasViews.findViewById(R.id.recyclerView);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and false means the order is not
        // reversed, so products scroll sideways from left to right.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not change its own size, so updates can skip
        // a full relayout of the list itself.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public final void onFinishInflate()
    {
        if(!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.bundle_section, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private boolean inflated;
    private final OnViewChangedNotifier viewNotifier;
}
