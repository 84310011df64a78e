/*
 * Delegates a click to SearchActivity's showPriceDialog, leaving the search parameters untouched
 * here.
 */
package mn.slide.ubshop.search;

import android.view.View;

final class SearchUpdateListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchUpdateListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPriceDialog();
    }
}
