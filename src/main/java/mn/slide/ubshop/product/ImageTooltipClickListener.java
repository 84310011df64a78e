package mn.slide.ubshop.product;

import android.view.View;
import android.widget.ImageView;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.UbShopApplication_;

final class ImageTooltipClickListener implements View.OnClickListener {
    final ProductDetailView owner;
    final ImageView imageView;

    ImageTooltipClickListener(final ProductDetailView owner,
                              final ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    /**
     * On tap, shows a tooltip anchored at the top of imageView in the current activity, with the
     * fixed text below. Its width is 300 dp converted to pixels.
     */
    @Override
    public final void onClick(View v) {
        b.a.a.a.a.f
                .a(UbShopApplication_.getInstance2().getCurrentActivity())
                .a(1)
                .a(imageView, b.a.a.a.a.k.TOP)
                .a(b.a.a.a.a.j.b, 3000L)
                .a()
                .a("Солих боломжтой")
                .a(AppUtils.dpToPx(owner.context, 300))
                .b();
    }
}
