/*
 * Forwards the submit click to the activity's validateAndSubmit; this listener runs no checks
 * itself.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final ProductAddActivity_ activity;

    SubmitClickListener(ProductAddActivity_ productAddActivity_) {
        activity = productAddActivity_;
    }

    @Override
    public final void onClick(View view) {
        activity.validateAndSubmit();
    }
}
