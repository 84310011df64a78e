/*
 * Resets the minimum and maximum price in the shared SearchParameters singleton to 0, then reruns
 * the activity's search; other filters are not touched here.
 */
package mn.slide.ubshop.search;

import android.view.View;

import mn.slide.ubshop.model.SearchParameters;

final class MinMaxPriceClearListener implements View.OnClickListener {

    final SearchActivity activity;

    MinMaxPriceClearListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SearchParameters.getInstance().setMax_price(0L);
        SearchParameters.getInstance().setMin_price(0L);
        activity.performSearch();
    }
}
