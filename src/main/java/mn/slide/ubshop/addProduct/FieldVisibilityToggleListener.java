/*
 * Shows optionDescInput while the box is checked and sets it to GONE otherwise, so the hidden
 * field takes up no layout space.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;
import android.widget.CompoundButton;

final class FieldVisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ProductAddActivity_ activity;

    FieldVisibilityToggleListener(ProductAddActivity_ productAddActivity_) {
        activity = productAddActivity_;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            activity.optionDescInput.setVisibility(View.VISIBLE);
        } else {
            activity.optionDescInput.setVisibility(View.GONE);
        }
    }
}
