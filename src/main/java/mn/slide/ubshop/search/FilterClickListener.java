/*
 * Opens the activity's condition filter dialog when the filter control is tapped.
 */
package mn.slide.ubshop.search;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {
    final SearchActivity activity;

    FilterClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showConditionDialog();
    }
}
