/*
 * Checking this box empties priceInput and unchecks dealCheckBox, so choosing it cancels both a
 * typed price and the deal option; unchecking does nothing.
 */
package mn.slide.ubshop.addProduct;

import android.widget.CompoundButton;

final class ClearPriceAndUncheckListener implements CompoundButton.OnCheckedChangeListener {
    final ProductAddActivity_ activity;

    ClearPriceAndUncheckListener(ProductAddActivity_ productAddActivity_) {
        activity = productAddActivity_;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            activity.priceInput.setText("");
            if (activity.dealCheckBox.isChecked()) {
                activity.dealCheckBox.setChecked(false);
            }
        }
    }
}
