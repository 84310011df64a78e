/*
 * Keeps the shared search parameters in step with a checkbox filter: checking adds the component
 * with the checkbox itself as its stored value, unchecking removes it, and either way the search
 * reruns.
 */
package mn.slide.ubshop.search;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.SearchParameters;

final class ComponentCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final RefineSearchCallback owner;
    private final Component component;
    private final CheckBox checkBox;

    ComponentCheckChangeListener(RefineSearchCallback owner, Component component, CheckBox checkBox) {
        this.owner = owner;
        this.component = component;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SearchParameters.getInstance().addComponent(component, checkBox);
        } else {
            SearchParameters.getInstance().removeComponent(component);
        }
        // This runs on every state change, including programmatic setChecked calls, so restoring
        // checkbox state also triggers searches.
        owner.activity.performSearch();
    }
}
