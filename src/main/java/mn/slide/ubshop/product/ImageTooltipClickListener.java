/*
 * Click handler that shows a tooltip with fixed text above one image, using the activity the
 * application reports as current. The owner's context converts the width limit from dp to pixels.
 */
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

    @Override
    public final void onClick(View v) {
        // The tooltip id is always 1, unlike EventTooltipClickListener's per-event ids. It closes
        // on an outside touch with a 3000 ms timeout, shows an arrow, and is at most 300 dp wide.
        it.sephiroth.android.library.tooltip.TooltipManager
                .getInstance(UbShopApplication_.getInstance().getCurrentActivity())
                .create(1)
                .anchor(imageView, it.sephiroth.android.library.tooltip.TooltipManager.Gravity.TOP)
                .closePolicy(it.sephiroth.android.library.tooltip.TooltipManager.ClosePolicy.TouchOutside, 3000L)
                .withArrow(true)
                .text("Солих боломжтой")
                .maxWidth(AppUtils.dpToPx(owner.context, 300))
                .show();
    }
}
