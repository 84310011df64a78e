package mn.slide.ubshop.search;

import mn.slide.ubshop.model.City;
import mn.slide.ubshop.model.SearchParameters;

final class CitySelectListener implements com.afollestad.materialdialogs.s {
    final CityLoadCallback parent;

    CitySelectListener(CityLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final boolean a(int selectedIndex) {
        SearchParameters.getInstance().setCity((City) parent.activity.cities.get(selectedIndex));
        parent.activity.performSearch();
        return true;
    }
}
