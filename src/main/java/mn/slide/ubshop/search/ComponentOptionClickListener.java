/*
 * Opens a single-choice dialog listing a component's options. The fields are package-visible
 * because ComponentOptionSelectListener reads them back when an item is picked, so the dialog, the
 * clear icon and the value text all share this one object.
 */
package mn.slide.ubshop.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.SelectedComponentValue;

final class ComponentOptionClickListener implements View.OnClickListener {
    final RefineSearchCallback owner;
    final CharSequence[] options;
    final Component component;
    final ImageView icon;
    final TextView valueView;

    ComponentOptionClickListener(RefineSearchCallback owner, Component component, CharSequence[] options,
                                 ImageView icon, TextView valueView) {
        this.owner = owner;
        this.component = component;
        this.options = options;
        this.icon = icon;
        this.valueView = valueView;
    }

    @Override
    public void onClick(View v) {
        // -1 means no row is preselected; it stays so when no components are stored or this
        // component has no entry.
        int defaultIndex = -1;

        if (SearchParameters.getInstance().getComponent() != null) {
            if (SearchParameters.getInstance().getComponent().containsKey(component)) {
                // The cast assumes the stored value is a SelectedComponentValue, as
                // ComponentOptionSelectListener writes it; its saved index reopens the dialog on
                // the same choice, e.g. a saved index of 2 checks the third option.
                defaultIndex = ((SelectedComponentValue) SearchParameters.getInstance().getValue(component)).selectedIndex;
            }
        }

        // The select listener gets this object, not copies of its fields, so it writes to the same
        // icon and value view this row owns.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(owner.activity)
                .title(component.getName())
                .items(options)
                .itemsCallbackSingleChoice(defaultIndex, new ComponentOptionSelectListener(this))
                .show();
    }
}
