/*
 * PagerAdapter that shows a list of ProductImage entries in a MediaActivity, one zoomable
 * TouchImageView page per image. instantiateItem inflates a page, starts a Glide load, adds the
 * page to the container and returns the view itself as the page key. destroyItem and
 * isViewFromObject rely on that key being the view. No paging state is saved, and restoreState
 * ignores what it is given.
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
import mn.slide.ubshop.model.ProductImage;
import mn.slide.ubshop.service.ServiceConstants;
import mn.slide.ubshop.view.TouchImageView;

final class MediaImagePagerAdapter extends PagerAdapter {
    final MediaActivity activity;

    private List<ProductImage> images;
    private LayoutInflater inflater;

    public MediaImagePagerAdapter(MediaActivity activity, List<ProductImage> images) {
        this.activity = activity;
        this.images = images;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {}

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // position comes from the pager and stays below getCount, so it indexes images directly.
        ProductImage imageModel = this.images.get(position);
        View viewLayout = inflater.inflate(R.layout.item_detail_image, container,
                false);

        TouchImageView imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.image);

        // The image's relative link is joined to ServiceConstants.serverUrl; centerCrop fills the
        // page and may cut off the image edges.
        Glide.with(activity)
                .load(ServiceConstants.serverUrl + imageModel.getLink())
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
        // A null list counts as zero pages, so the pager shows nothing.
        return images != null ? images.size() : 0;
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is treated as
        // removed and rebuilt from the current list.
        return -2;
    }
}
