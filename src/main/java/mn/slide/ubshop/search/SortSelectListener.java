package mn.slide.ubshop.search;

import mn.slide.ubshop.model.SearchParameters;

final class SortSelectListener implements com.afollestad.materialdialogs.s {
    final SearchActivity activity;

    SortSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(int whichButton) {
        // Sort codes start at 1 and dialog positions at 0, so the first option sends sort 1.
        SearchParameters.getInstance().setSort(whichButton + 1);
        activity.performSearch();
        return true;
    }
}
