/*
 * Forwards focus gain or loss to the activity's showTitleTip, passing true on gain and false on
 * loss.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

final class DelegateFocusChangeListener implements View.OnFocusChangeListener {
    final ProductAddActivity_ activity;

    DelegateFocusChangeListener(ProductAddActivity_ productAddActivity_) {
        activity = productAddActivity_;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        activity.showTitleTip(z);
    }
}
