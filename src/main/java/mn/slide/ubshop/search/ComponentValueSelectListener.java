/*
 * Applies a value picked in the component dialog. It shows the value on the picker's button and
 * value row, records it in the SearchParameters singleton and reruns the search.
 */
package mn.slide.ubshop.search;

import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.SelectedComponentValue;

final class ComponentValueSelectListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {

    final ComponentPickerClickListener picker;
    final CharSequence[] sequences;

    ComponentValueSelectListener(ComponentPickerClickListener picker, CharSequence[] sequences) {
        this.picker = picker;
        this.sequences = sequences;
    }

    @Override
    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int i, CharSequence text) {
        picker.button.setText(picker.component.getName() + ":" + sequences[i]);
        if (picker.value.row_value != null) {
            picker.value.row_value.setText(sequences[i]);
        }
        // A new SelectedComponentValue is stored on each pick; its selectedIndex is what
        // ComponentPickerClickListener preselects when the dialog opens again.
        SelectedComponentValue componentValue = new SelectedComponentValue();
        componentValue.selectedIndex = i;
        componentValue.row_value = picker.value.row_value;
        componentValue.componentValue = picker.component.getComponentVals().get(i);
        SearchParameters.getInstance().addComponent(picker.component, componentValue);
        picker.activity.performSearch();
        // Returning true accepts the selection.
        return true;
    }
}
