/*
 * Builds a BannerPagerLayout from the view_home_banner layout and fills its pager and indicator
 * fields once that layout exists. create() constructs the view and calls onFinishInflate itself.
 * The constructor registers this object as a listener on a private OnViewChangedNotifier.
 * onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged to look
 * the views up by id. The inflated flag stops a second onFinishInflate call from inflating the
 * layout twice.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.view.AutoScrollViewPager;
import mn.slide.ubshop.view.CirclePageIndicator;

public final class AnnotatedBannerPagerLayout extends BannerPagerLayout
        implements OnViewChangedListener
{

    public static BannerPagerLayout create(Context context)
    {
        AnnotatedBannerPagerLayout annotatedbannerpagerlayout = new AnnotatedBannerPagerLayout(context);
        annotatedbannerpagerlayout.onFinishInflate();
        return annotatedbannerpagerlayout;
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        pageIndicator = (CirclePageIndicator)hasViews.findViewById(R.id.circleIndicator);
        bannerPager = (AutoScrollViewPager)hasViews.findViewById(R.id.imageViewPager);
    }

    @Override
    public final void onFinishInflate()
    {
        if(!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_home_banner, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private AnnotatedBannerPagerLayout(Context context)
    {
        super(context);
        inflated = false;
        viewNotifier = new OnViewChangedNotifier();
        // replaceNotifier hands back the notifier it displaced, and putting it back right after
        // registration leaves this listener bound only to viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private boolean inflated;
    private final OnViewChangedNotifier viewNotifier;
}
