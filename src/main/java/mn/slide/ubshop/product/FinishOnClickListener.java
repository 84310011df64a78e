/*
 * Click listener that closes AddReportActivity by calling finish on it.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {

    final AddReportActivity activity;

    FinishOnClickListener(AddReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
