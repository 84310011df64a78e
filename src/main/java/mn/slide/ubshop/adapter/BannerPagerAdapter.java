/*
 * Supplies ViewPager pages for a list of Banner objects, one ImageView per banner. Each image is
 * loaded with Glide from the server URL followed by the banner's mobile image path.
 * instantiateItem inflates each page and adds it to the container, and destroyItem removes it
 * again. Each page gets a BannerClickListener that opens the full banner. Pager state is neither
 * saved nor restored.
 */
package mn.slide.ubshop.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Banner;
import mn.slide.ubshop.service.ServiceConstants;

final class BannerPagerAdapter extends PagerAdapter {

    public BannerPagerAdapter(BannerPagerLayout bannerPagerLayout, List list)
    {
        super();
        bannerLayout = bannerPagerLayout;
        banners = list;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classloader)
    {
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int position, Object obj)
    {
        viewgroup.removeView((View)obj);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        // Pages are the ImageViews themselves, so the key returned by instantiateItem is compared
        // with the view directly.
        return view.equals(obj);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int position)
    {
        Banner banner = (Banner) banners.get(position);
        ImageView view = (ImageView)LayoutInflater.from(bannerLayout.context).inflate(R.layout.item_media_image, viewgroup, false);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(bannerLayout.context).load(ServiceConstants.serverUrl + banner.getMobile_image()).centerCrop().into(view);
        // Index 0 puts the new page first among the container's children.
        viewgroup.addView(view, 0);
        view.setOnClickListener(new BannerClickListener(this, banner));
        return view;
    }

    @Override
    public final Parcelable saveState()
    {
        return null;
    }

    @Override
    public final int getCount()
    {
        int count;
        if(banners != null)
            count = banners.size();
        else
            count = 0;
        return count;
    }

    @Override
    public final int getItemPosition(Object object)
    {
        // -2 is PagerAdapter.POSITION_NONE, so every page counts as gone and is rebuilt whenever
        // notifyDataSetChanged is called.
        return -2;
    }

    final BannerPagerLayout bannerLayout;
    private List banners;
}
