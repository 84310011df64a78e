/*
 * Opens the activity's sort dialog when the sort control is clicked.
 */
package mn.slide.ubshop.search;

import android.view.View;

final class SortClickListener implements View.OnClickListener {
    final SearchActivity_ activity;

    SortClickListener(SearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showSortDialog();
    }
}
