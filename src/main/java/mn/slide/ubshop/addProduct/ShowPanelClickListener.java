package mn.slide.ubshop.addProduct;

import android.view.View;

final class ShowPanelClickListener implements View.OnClickListener {
    final ProductAddActivity_ activity;

    ShowPanelClickListener(ProductAddActivity_ productAddActivity_) {
        activity = productAddActivity_;
    }

    @Override
    public final void onClick(View view) {
        // Only switches visibility from 8 to 0; any other value is left as it is.
        if (activity.secondaryPhoneLayout.getVisibility() == 8) {
            activity.secondaryPhoneLayout.setVisibility(View.VISIBLE);
        }
    }
}
