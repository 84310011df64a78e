package mn.slide.ubshop.search;

import mn.slide.ubshop.model.City;
import mn.slide.ubshop.model.SearchParameters;

final class CityPickerListener implements com.afollestad.materialdialogs.s {
    final SearchActivity activity;

    CityPickerListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(int selectedIndex) {
        SearchParameters.getInstance().setCity((City) activity.cities.get(selectedIndex));
        activity.performSearch();
        return true;
    }
}
