/*
 * Runs a search for the tapped suggestion. It resets the search parameters, restores the event
 * checkboxes from AppDataHolder or requests them when none are cached, hides the keyboard, and
 * then searches the suggestion text.
 */
package mn.slide.ubshop.search;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import java.util.List;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.SuperModel;

final class SuggestionClickListener implements AdapterView.OnItemClickListener {
    final SuggestionCallback parent;
    final SuperModel model;

    SuggestionClickListener(SuggestionCallback parent, SuperModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The reset comes first, so the suggestion text set below is applied on top of the reset
        // parameters.
        SearchParameters.getInstance().clearData();
        if (AppDataHolder.getInstance().getEvents() != null && AppDataHolder.getInstance().getEvents().size() > 0) {
            parent.activity.populateEventCheckboxes(AppDataHolder.getInstance().getEvents());
        } else {
            // With no cached events, CacheLoadCallback caches them and fills the checkboxes when
            // the reply arrives.
            SearchActivity.connection.eventForProduct(new CacheLoadCallback(this));
        }
        ((InputMethodManager) parent.activity.getSystemService("input_method")).hideSoftInputFromWindow(parent.activity.searchInput.getWindowToken(), 0);
        // position indexes the dropdown's (filtered) list, not this response's list.
        SearchParameters.getInstance().setStr((String) adapterView.getItemAtPosition(position));
        parent.activity.performSearch();
    }
}
