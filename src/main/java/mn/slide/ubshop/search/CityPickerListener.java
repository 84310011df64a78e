/*
 * Sets the search city to the City at the chosen dialog index and reruns the search, returning
 * true to accept the choice.
 */
package mn.slide.ubshop.search;

import mn.slide.ubshop.model.SearchParameters;

final class CityPickerListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final SearchActivity activity;

    CityPickerListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int selectedIndex, CharSequence text) {
        // The index must line up with activity.cities, which is filled in parallel with the
        // dialog's names.
        SearchParameters.getInstance().setCity(activity.cities.get(selectedIndex));
        activity.performSearch();
        return true;
    }
}
