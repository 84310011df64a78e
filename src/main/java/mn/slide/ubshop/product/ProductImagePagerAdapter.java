/*
 * Supplies the image pages of the product header's pager. Each page is an inflated ImageView that
 * Glide fills from the server URL joined with the image link, and a tap on it opens the media
 * viewer for that index. Pages are keyed by the view itself, and no pager state is saved or
 * restored.
 */
package mn.slide.ubshop.product;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.ProductImage;
import mn.slide.ubshop.service.ServiceConstants;

final class ProductImagePagerAdapter extends PagerAdapter {
    /**
     * May be null, and getCount then reports zero pages.
     */
    private List<ProductImage> images;
    private LayoutInflater inflater;
    public ProductImagePagerAdapter(ProductDetailView header, List images) {
        this.header = header;
        this.images = images;
        inflater = LayoutInflater.from(header.context);
    }

    @Override public final int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override public final boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view as its key, so a view matches only its own key.
        return view.equals(o);
    }

    @Override public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override public final int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged destroys and rebuilds
        // all of them.
        return POSITION_NONE;
    }

    @Override public final Object instantiateItem(ViewGroup container, int position) {
        ProductImage image = images.get(position);
        // Inflated without attaching, then added to the container explicitly; destroyItem later
        // removes it again.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.item_media_image, container, false);
        Glide.with(header.context)
                .load(ServiceConstants.serverUrl+image.getLink())
                .centerCrop()
                .into(imageView);
        container.addView(imageView, 0);
        imageView.setOnClickListener(new ProductImageClickListener(this, position));
        return imageView;
    }

    @Override public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {

    }

    @Override public final Parcelable saveState() {
        return null;
    }

    /**
     * Header that supplies the context and the image list used by the click listener. It is
     * assigned in the constructor.
     */
    final ProductDetailView header;

}
