/*
 * Removes the condition filter from the shared SearchParameters singleton and reruns the search,
 * so the results reflect the remaining filters.
 */
package mn.slide.ubshop.search;

import android.view.View;

import mn.slide.ubshop.model.SearchParameters;

final class ClearConditionListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearConditionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SearchParameters.getInstance().setCondition(null);
        activity.performSearch();
    }
}
