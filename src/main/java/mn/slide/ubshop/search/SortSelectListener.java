/*
 * Stores the chosen sort order and reruns the search.
 */
package mn.slide.ubshop.search;

import mn.slide.ubshop.model.SearchParameters;

final class SortSelectListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final SearchActivity activity;

    SortSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int whichButton, CharSequence text) {
        // Sort codes start at 1, so the dialog index is shifted: the first item gives 1 and the
        // third gives 3.
        SearchParameters.getInstance().setSort(whichButton + 1);
        activity.performSearch();
        return true;
    }
}
