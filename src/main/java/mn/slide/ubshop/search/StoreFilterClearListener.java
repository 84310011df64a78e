/*
 * Drops the store filter by setting is_store to null in the SearchParameters singleton, then
 * reruns the activity's search.
 */
package mn.slide.ubshop.search;

import android.view.View;

import mn.slide.ubshop.model.SearchParameters;

final class StoreFilterClearListener implements View.OnClickListener {

    final SearchActivity activity;

    StoreFilterClearListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SearchParameters.getInstance().setIs_store(null);
        activity.performSearch();
    }
}
