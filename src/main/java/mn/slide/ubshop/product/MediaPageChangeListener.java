/*
 * Page listener for the MediaActivity pager. On each page selection it reads that page's Media
 * from the adapter, copies its description into the activity's description view and sets the title
 * to a one-based counter over mediaList.
 */
package mn.slide.ubshop.product;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import mn.slide.ubshop.model.news.Media;

final class MediaPageChangeListener implements ViewPager.OnPageChangeListener {
    final MediaActivity activity;
    final MediaPagerAdapter adapter;
    final ArrayList mediaList;
    MediaPageChangeListener(MediaActivity activity, MediaPagerAdapter adapter, ArrayList mediaList) {
        this.activity = activity;
        this.adapter = adapter;
        this.mediaList = mediaList;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    @Override
    public final void onPageSelected(int position) {
        Media temp = adapter.getMedia(position);
        // A null or empty description leaves the previous page's text on screen; it is not
        // cleared.
        if (temp.getDescription() != null && temp.getDescription().length() > 0)
            activity.description.setText(temp.getDescription());
        // position + 1 is added as an int before the string join, so index 2 of 5 items gives the
        // title 3/5.
        activity.setTitle(position + 1 + "/" + mediaList.size());
    }
}
