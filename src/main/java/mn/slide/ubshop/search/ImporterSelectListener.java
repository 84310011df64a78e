/*
 * Applies the store-type (is_store) option picked in a single-choice dialog and reruns the search.
 */
package mn.slide.ubshop.search;

import java.util.List;

import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.StaticData;

final class ImporterSelectListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final SearchActivity activity;
    /**
     * Options in dialog order; which indexes straight into this list.
     */
    final List importers;

    ImporterSelectListener(SearchActivity activity, List importers) {
        this.activity = activity;
        this.importers = importers;
    }

    @Override
    public final boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int which, CharSequence text) {
        // The position and the StaticData are both saved before performSearch reads them.
        SearchParameters.getInstance().setSelectedImporterPosition(which);
        SearchParameters.getInstance().setIs_store((StaticData) importers.get(which));
        activity.performSearch();
        return true;
    }
}
