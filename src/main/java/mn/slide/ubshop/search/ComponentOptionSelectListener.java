/*
 * Handles a pick in the option dialog: it shows the chosen text and the clear icon, stores a
 * SelectedComponentValue bundling the index, the row's views and the matching component value, and
 * reruns the search.
 */
package mn.slide.ubshop.search;

import android.view.View;

import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.SelectedComponentValue;

final class ComponentOptionSelectListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    private final ComponentOptionClickListener parent;

    ComponentOptionSelectListener(ComponentOptionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int i, CharSequence text) {
        //show cancel icon
        parent.icon.setVisibility(View.VISIBLE);
        //show selected value on text field
        parent.valueView.setText(parent.options[i]);
        //save selection to searchParams
        SelectedComponentValue componentValue = new SelectedComponentValue();
        // The index is what ComponentOptionClickListener reads back to preselect the row next
        // time.
        componentValue.selectedIndex = i;
        componentValue.row_value = parent.valueView;
        componentValue.clearFilter = parent.icon;
        // The same index i reaches into both options and getComponentVals, so the two lists must
        // have the same order and length.
        componentValue.componentValue = parent.component.getComponentVals().get(i);

        //save tag to searchparams
        SearchParameters.getInstance().addComponent(parent.component, componentValue);
        //execute search
        parent.owner.activity.performSearch();
        // Returning true accepts the selection in the dialog.
        return true;
    }
}
