/*
 * Collapses secondaryPhoneLayout to GONE on click, but only when its visibility equals 0.
 * ShowPanelClickListener does the reverse.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

final class HidePanelClickListener implements View.OnClickListener {
    final ProductAddActivity_ activity;

    HidePanelClickListener(ProductAddActivity_ productAddActivity_) {
        activity = productAddActivity_;
    }

    @Override
    public final void onClick(View view) {
        if (activity.secondaryPhoneLayout.getVisibility() == 0) {
            activity.secondaryPhoneLayout.setVisibility(View.GONE);
        }
    }
}
