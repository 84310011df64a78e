/*
 * Checking this box empties priceInput and unchecks freeCheckBox, so choosing it cancels both a
 * typed price and the free option; unchecking does nothing.
 */
package mn.slide.ubshop.addProduct;

import android.widget.CompoundButton;

final class ClearPriceOnCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ProductAddActivity_ activity;

    ClearPriceOnCheckListener(ProductAddActivity_ productAddActivity_) {
        activity = productAddActivity_;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            activity.priceInput.setText("");
            if (activity.freeCheckBox.isChecked()) {
                activity.freeCheckBox.setChecked(false);
            }
        }
    }
}
