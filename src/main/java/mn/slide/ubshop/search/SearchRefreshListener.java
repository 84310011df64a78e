/*
 * Opens SearchActivity's price dialog on click; any filter change happens inside that dialog.
 */
package mn.slide.ubshop.search;

import android.view.View;

final class SearchRefreshListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPriceDialog();
    }
}
