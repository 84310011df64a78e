/*
 * Clicking a filter's clear icon hides that icon, blanks the component's value row, drops the
 * component from the shared SearchParameters singleton and reruns the search. The icon and value
 * row are the views RefineSearchCallback attached to the component, so either may be null.
 */
package mn.slide.ubshop.search;

import android.view.View;

import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.SearchParameters;

final class ClearFilterClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final Component component;

    ClearFilterClickListener(SearchActivity activity, Component component) {
        this.activity = activity;
        this.component = component;
    }

    @Override
    public final void onClick(View v) {
        if (component.getClearFilter() != null)
            component.getClearFilter().setVisibility(View.GONE);
        if (component.getRow_value() != null)
            component.getRow_value().setText("");
        // Removal comes before performSearch so the new search starts without this component.
        SearchParameters.getInstance().removeComponent(component);
        activity.performSearch();
    }
}
