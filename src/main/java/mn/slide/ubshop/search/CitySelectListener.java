/*
 * Makes the same city selection as CityPickerListener, but reaches the activity through the
 * CityLoadCallback that built the dialog.
 */
package mn.slide.ubshop.search;

import mn.slide.ubshop.model.SearchParameters;

final class CitySelectListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final CityLoadCallback parent;

    CitySelectListener(CityLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int selectedIndex, CharSequence text) {
        // selectedIndex is a position in cityNames, which CityLoadCallback keeps parallel to
        // activity.cities.
        SearchParameters.getInstance().setCity(parent.activity.cities.get(selectedIndex));
        parent.activity.performSearch();
        return true;
    }
}
