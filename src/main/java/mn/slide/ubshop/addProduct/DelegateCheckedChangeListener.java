/*
 * Passes the check box's new state straight to the activity's onStoreSelected, without looking at
 * which button sent it.
 */
package mn.slide.ubshop.addProduct;

import android.widget.CompoundButton;

final class DelegateCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ProductAddActivity_ activity;

    DelegateCheckedChangeListener(ProductAddActivity_ productAddActivity_) {
        activity = productAddActivity_;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        activity.onStoreSelected(z);
    }
}
