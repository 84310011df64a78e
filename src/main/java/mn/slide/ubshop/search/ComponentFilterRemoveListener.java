/*
 * Removes one component filter. It hides the row's clear control, empties its value text, drops
 * the component from the SearchParameters singleton and reruns the search.
 */
package mn.slide.ubshop.search;

import android.view.View;

import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.SelectedComponentValue;

final class ComponentFilterRemoveListener implements View.OnClickListener {

    final SearchActivity activity;
    final SelectedComponentValue value;
    final Component component;

    ComponentFilterRemoveListener(SearchActivity activity, SelectedComponentValue selectedComponentValue, Component component) {
        this.activity = activity;
        this.value = selectedComponentValue;
        this.component = component;
    }

    @Override
    public void onClick(View view) {
        // Both views on the stored value are optional, so each is touched only when present.
        if (value.clearFilter != null) {
            value.clearFilter.setVisibility(View.GONE);
        }

        if (value.row_value != null) {
            value.row_value.setText("");
        }
        SearchParameters.getInstance().removeComponent(component);
        activity.performSearch();
    }
}
