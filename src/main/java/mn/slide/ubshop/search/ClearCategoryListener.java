/*
 * Drops the category filter and reruns the search.
 */
package mn.slide.ubshop.search;

import android.view.View;

import mn.slide.ubshop.model.SearchParameters;

final class ClearCategoryListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearCategoryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The component and then the category are both reset before performSearch reads the
        // parameters.
        SearchParameters.getInstance().clearComponent();
        SearchParameters.getInstance().setCategory(null);
        activity.performSearch();
    }
}
