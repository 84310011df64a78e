/*
 * Clicking the view calls the activity's toggleViewType to switch how results are displayed.
 */
package mn.slide.ubshop.search;

import android.view.View;

final class ViewTypeClickListener implements View.OnClickListener {
    final SearchActivity_ activity;

    ViewTypeClickListener(SearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.toggleViewType();
    }
}
