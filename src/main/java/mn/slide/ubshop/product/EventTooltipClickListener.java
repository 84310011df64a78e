/*
 * On click, shows a tooltip above one image with the name of a product event. The tooltip is built
 * with the tooltip library against whatever activity the application reports as current. Each
 * instance is tied to one image, one event and one tooltip id when it is constructed.
 */
package mn.slide.ubshop.product;

import android.view.View;
import android.widget.ImageView;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.UbShopApplication_;
import mn.slide.ubshop.model.ProductEvent;

final class EventTooltipClickListener implements View.OnClickListener {
    final ProductDetailView owner;
    /**
     * Passed to create() as the tooltip id, so separate event icons can carry separate tooltips.
     */
    final int index;
    final ImageView imageView;
    final ProductEvent event;

    EventTooltipClickListener(final ProductDetailView owner,
                              final int index, final ImageView imageView, final ProductEvent event) {
        this.owner = owner;
        this.index = index;
        this.imageView = imageView;
        this.event = event;
    }

    @Override
    public final void onClick(View v) {
        // The tooltip closes on a touch outside it, with a 3000 ms timeout. Its width is capped at
        // 300 dp, converted to pixels with the owner's context.
        it.sephiroth.android.library.tooltip.TooltipManager
                .getInstance(UbShopApplication_.getInstance().getCurrentActivity())
                .create(index)
                .anchor(imageView, it.sephiroth.android.library.tooltip.TooltipManager.Gravity.TOP)
                .closePolicy(it.sephiroth.android.library.tooltip.TooltipManager.ClosePolicy.TouchOutside, 3000L)
                .withArrow(true)
                .text(event.getEvent().getName())
                .maxWidth(AppUtils.dpToPx(owner.context, 300))
                .show();
    }
}
