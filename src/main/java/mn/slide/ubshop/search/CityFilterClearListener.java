/*
 * Removes the city filter by setting it to null in the shared SearchParameters singleton, then
 * reruns the search on the activity.
 */
package mn.slide.ubshop.search;

import android.view.View;

import mn.slide.ubshop.model.SearchParameters;

final class CityFilterClearListener implements View.OnClickListener {

    final SearchActivity activity;

    CityFilterClearListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SearchParameters.getInstance().setCity(null);
        activity.performSearch();
    }
}
