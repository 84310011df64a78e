/*
 * Opens a single-choice dialog when a select or radio field is tapped. The items are the value
 * names, and ComponentSelectCallback writes the pick back through this listener's component and
 * text fields.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;

import mn.slide.ubshop.model.Component;

final class ComponentSelectClickListener implements View.OnClickListener {
    final ComponentLoadCallback parent;
    final Component component;
    final String[] values;
    final MaterialEditText text;

    ComponentSelectClickListener(ComponentLoadCallback loadCallback, Component component, String[]
            componentVals, MaterialEditText materialEditText) {
        parent = loadCallback;
        this.component = component;
        values = componentVals;
        text = materialEditText;
    }

    @Override
    public final void onClick(View unused) {
        // The dialog preselects component.getSelectedIndex(), set by the default match or the last
        // pick, so reopening shows the current choice.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(parent.activity).title(this.component.getName()).items(values).itemsCallbackSingleChoice(this.component.getSelectedIndex(), new
                ComponentSelectCallback(this)).show();
    }
}
