/*
 * Finishes the ProductAddActivity it holds whenever the view it listens to is clicked.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final ProductAddActivity activity;

    FinishClickListener(ProductAddActivity productAddActivity) {
        activity = productAddActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
