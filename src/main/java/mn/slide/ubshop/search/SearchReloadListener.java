/*
 * A click shows the price dialog of SearchActivity; this listener keeps no state beyond the
 * activity.
 */
package mn.slide.ubshop.search;

import android.view.View;

final class SearchReloadListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchReloadListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPriceDialog();
    }
}
