/*
 * Passes the check box's new state straight to the activity's onUserSelected, without looking at
 * which button sent it.
 */
package mn.slide.ubshop.addProduct;

import android.widget.CompoundButton;

final class DelegateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ProductAddActivity_ activity;

    DelegateCheckedListener(ProductAddActivity_ productAddActivity_) {
        activity = productAddActivity_;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        activity.onUserSelected(z);
    }
}
