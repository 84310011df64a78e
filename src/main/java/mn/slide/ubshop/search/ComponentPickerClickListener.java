/*
 * Opens a single-choice dialog listing a component's value names. The choice is handled by
 * ComponentValueSelectListener, which reads this listener's activity, component, button and value
 * fields to apply it.
 */
package mn.slide.ubshop.search;

import android.view.View;
import android.widget.Button;

import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.ComponentValue;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.SelectedComponentValue;

final class ComponentPickerClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final Component component;
    final Button button;
    final SelectedComponentValue value;

    ComponentPickerClickListener(SearchActivity activity, Component component, Button button, SelectedComponentValue value) {
        this.activity = activity;
        this.component = component;
        this.button = button;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        int selectedIndex = 0;
        // Names are copied in list order, so a dialog index equals the index into getComponentVals
        // that the selection listener uses.
        CharSequence[] items = new CharSequence[component.getComponentVals().size()];
        int counter = 0;
        for (ComponentValue componentValue : component.getComponentVals()) {
            items[counter] = componentValue.getName();
            counter++;
        }
        // Preselect the value already chosen for this component, if any
        if (SearchParameters.getInstance().getComponent() != null) {
            if (SearchParameters.getInstance().getComponent().containsKey(component)) {
                // The stored value must be a SelectedComponentValue, which is what
                // ComponentValueSelectListener saves. With no earlier choice for this component,
                // the dialog starts with index 0 selected.
                selectedIndex = ((SelectedComponentValue) SearchParameters.getInstance().getValue(component)).selectedIndex;
            }
        }
        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                .title(component.getName())
                .items(items)
                .itemsCallbackSingleChoice(selectedIndex, new ComponentValueSelectListener(this, items))
                .show();
    }
}
