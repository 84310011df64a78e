/*
 * Shows changeDescInput while the box is checked and sets it to GONE otherwise, so the hidden
 * field takes up no layout space.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;
import android.widget.CompoundButton;

final class GroupVisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ProductAddActivity_ activity;

    GroupVisibilityToggleListener(ProductAddActivity_ productAddActivity_) {
        activity = productAddActivity_;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            activity.changeDescInput.setVisibility(View.VISIBLE);
        } else {
            activity.changeDescInput.setVisibility(View.GONE);
        }
    }
}
