/*
 * Finishes SameProductActivity on click; no result is set here, so the caller sees whatever was
 * set before.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

final class SameProductCloseClickListener implements View.OnClickListener {
    final SameProductActivity activity;

    SameProductCloseClickListener(SameProductActivity sameProductActivity) {
        activity = sameProductActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
