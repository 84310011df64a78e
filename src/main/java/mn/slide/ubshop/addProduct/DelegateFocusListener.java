/*
 * Forwards focus gain or loss to the activity's showDescriptionTip, passing true on gain and false
 * on loss.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

final class DelegateFocusListener implements View.OnFocusChangeListener {
    final ProductAddActivity_ activity;

    DelegateFocusListener(ProductAddActivity_ productAddActivity_) {
        activity = productAddActivity_;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        activity.showDescriptionTip(z);
    }
}
