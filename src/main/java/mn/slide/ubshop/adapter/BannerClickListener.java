/*
 * Click handler for one banner page: it opens BigBannerActivity_ with the clicked Banner as the
 * "banner" extra, using the pager layout's context to build and start the intent.
 */
package mn.slide.ubshop.adapter;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.BigBannerActivity_;
import mn.slide.ubshop.model.Banner;

final class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final Banner banner;

    BannerClickListener(BannerPagerAdapter bannerpageradapter, Banner banner)
    {
        super();
        adapter = bannerpageradapter;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(adapter.bannerLayout.context, BigBannerActivity_.class);
        intent.putExtra("banner", banner);
        adapter.bannerLayout.context.startActivity(intent);
    }
}
