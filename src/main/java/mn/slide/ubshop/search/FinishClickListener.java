/*
 * Closes the search parent activity when its view is clicked, returning to the previous screen on
 * the back stack.
 */
package mn.slide.ubshop.search;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final SearchParentActivity activity;

    FinishClickListener(SearchParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
