/*
 * PagerAdapter that shows a list of Media in MediaActivity as zoomable TouchImageView pages, each
 * loaded by Glide from the item's big image address exactly as given. Each page view is also its
 * own key, and destroyItem and isViewFromObject depend on that. getMedia lets
 * MediaPageChangeListener read the item behind a selected page. Saved state is null, and
 * restoreState ignores what it receives.
 */
package mn.slide.ubshop.product;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.news.Media;
import mn.slide.ubshop.view.TouchImageView;

final class MediaPagerAdapter extends PagerAdapter {
    final MediaActivity activity;

    private List<Media> media;
    private LayoutInflater inflater;

    public MediaPagerAdapter(MediaActivity activity, List<Media> media) {
        this.activity = activity;
        this.media = media;
        inflater = activity.getLayoutInflater();
    }

    /**
     * Reads the list with no bounds check, so callers must pass a position below getCount.
     */
    public final Media getMedia(int position) {
        return media.get(position);
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {}

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the view itself, so the object can be cast and removed directly.
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A page matches its key only because instantiateItem hands back the same view it added.
        return view.equals(object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Media imageModel = this.media.get(position);
        View viewLayout = inflater.inflate(R.layout.item_detail_image, container,
                false);

        TouchImageView imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.image);

        // Unlike MediaImagePagerAdapter, no server prefix is added; getBig is loaded as it is.
        Glide.with(activity)
                .load(imageModel.getBig())
                .centerCrop()
                .into(imgDisplay);

        // Adding the View
        container.addView(viewLayout, 0);

        return viewLayout;
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final int getCount() {
        // A null list gives zero pages instead of failing.
        return media != null ? media.size() : 0;
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 equals PagerAdapter.POSITION_NONE, so on notifyDataSetChanged every page is dropped
        // and created again.
        return -2;
    }
}
