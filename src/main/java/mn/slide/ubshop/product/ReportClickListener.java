/*
 * Click listener that passes any click on its view to the report activity's submitReport, with no
 * checks of its own.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class ReportClickListener implements View.OnClickListener {
    final AddReportActivity_ activity;

    ReportClickListener(final AddReportActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.submitReport();
    }
}
