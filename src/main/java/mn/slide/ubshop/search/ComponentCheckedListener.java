/*
 * Acts only when a component's checkbox is unchecked; checking it does nothing here. It looks up
 * the value stored for the component in the SearchParameters singleton, casts it to a CheckBox and
 * unchecks it, then removes the component and reruns the search.
 */
package mn.slide.ubshop.search;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.SearchParameters;

final class ComponentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SearchActivity activity;
    final Component component;

    ComponentCheckedListener(SearchActivity activity, Component component) {
        this.activity = activity;
        this.component = component;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            CheckBox checkBox = (CheckBox) SearchParameters.getInstance().getValue(component);
            // The lookup can yield null when nothing is stored for the component, in which case
            // the uncheck is skipped but removal and search still run.
            if (checkBox != null) {
                checkBox.setChecked(false);
            }
            SearchParameters.getInstance().removeComponent(component);
            activity.performSearch();
        }
    }
}
