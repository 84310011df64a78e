/*
 * Page listener that only retitles the MediaActivity when a page is selected, using a one-based
 * counter over items.
 */
package mn.slide.ubshop.product;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;

final class MediaTitlePageListener implements ViewPager.OnPageChangeListener {
    final MediaActivity activity;
    final ArrayList items;
    MediaTitlePageListener(MediaActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        // With 4 items, selecting index 0 gives 1/4; the size is read again on each selection.
        activity.setTitle(position + 1 + "/" + items.size());
    }
}
