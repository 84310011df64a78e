/*
 * Base frame for the home banner that holds the context, the auto-scrolling pager and its circle
 * indicator. A subclass fills the pager and indicator after inflating its layout. The constructor
 * sets full-width layout params with a fixed height.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.view.AutoScrollViewPager;
import mn.slide.ubshop.view.CirclePageIndicator;

public class BannerPagerLayout extends FrameLayout
{

    public BannerPagerLayout(Context context)
    {
        super(context);
        // Kept in a field because the pager adapter and click listener build views and intents
        // from it.
        this.context = context;
        AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        // Replaces the MATCH_PARENT height so the banner is 120dp tall.
        layoutparams.height = AppUtils.dpToPx(this.context, 120);
        setLayoutParams(layoutparams);
    }

    Context context;
    AutoScrollViewPager bannerPager;
    CirclePageIndicator pageIndicator;
}
