/*
 * Opens SearchActivity's location dialog on click; this listener changes no search parameters
 * itself.
 */
package mn.slide.ubshop.search;

import android.view.View;

final class SearchActionListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLocationDialog();
    }
}
