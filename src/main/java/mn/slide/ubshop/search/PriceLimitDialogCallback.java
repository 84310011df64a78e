/*
 * Handles the price-range dialog's buttons; both hide the soft keyboard. On positive, the trimmed
 * min and max texts are tested in order: both set, min set, max set, or neither. The matching
 * branch relabels the button, stores or removes the range in the SearchParameters singleton,
 * updates the component's value row and reruns the search. The stored "min,max" format is the same
 * one PriceLimitClickListener splits to pre-fill the dialog.
 */
package mn.slide.ubshop.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.model.SearchParameters;

final class PriceLimitDialogCallback extends MaterialDialog.ButtonCallback {
    final PriceLimitClickListener parent;

    PriceLimitDialogCallback(PriceLimitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        // Uses the max field's window token, which PriceLimitClickListener assigned on the
        // activity before the dialog was shown.
        InputMethodManager imm = (InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(parent.activity.maxPriceEdit.getWindowToken(), 0);
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        InputMethodManager imm = (InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(parent.activity.maxPriceEdit.getWindowToken(), 0);
        // A field counts as set only when its trimmed text is non-empty and parses to a nonzero
        // long, so 0 is treated like an empty field: min 0 with max 500 fails this test and the
        // min test, then lands in the max-only branch.
        if (parent.activity.minPriceEdit.getText().toString().trim().length() > 0 && Long.parseLong(parent.activity.minPriceEdit.getText().toString().trim()) != 0
                && parent.activity.maxPriceEdit.getText().toString().trim().length() > 0 && Long.parseLong(parent.activity.maxPriceEdit.getText().toString().trim()) != 0) {
            parent.button.setText(parent.component.getName() + "(" + parent.activity.minPriceEdit.getText().toString().trim() + " - "
                    + parent.activity.maxPriceEdit.getText().toString().trim() + SearchActivity.getUnitSuffix(parent.component) + ")");
            // Stored without spaces, e.g. min 100 and max 500 become "100,500", while the button
            // shows the name followed by "(100 - 500" plus the unit suffix and ")".
            SearchParameters.getInstance().addComponent(parent.component, parent.activity.minPriceEdit.getText().toString().trim() + "," + parent.activity.maxPriceEdit.getText().toString().trim());
            if (parent.component.getRow_value() != null)
                parent.component.getRow_value().setText(parent.activity.minPriceEdit.getText().toString().trim() + " - " + parent.activity.maxPriceEdit.getText().toString().trim() + SearchActivity.getUnitSuffix(parent.component));
            parent.activity.performSearch();
        } else if (parent.activity.minPriceEdit.getText().toString().trim().length() > 0 && Long.parseLong(parent.activity.minPriceEdit.getText().toString().trim()) != 0) {
            parent.button.setText(parent.component.getName() + "(" + parent.activity.minPriceEdit.getText().toString().trim() + SearchActivity.getUnitSuffix(parent.component) + " - с их)");
            // A trailing comma marks an open upper bound, e.g. "100,".
            SearchParameters.getInstance().addComponent(parent.component, parent.activity.minPriceEdit.getText().toString().trim() + ",");
            if (parent.component.getRow_value() != null)
                parent.component.getRow_value().setText(parent.activity.minPriceEdit.getText().toString().trim() + SearchActivity.getUnitSuffix(parent.component) + " - с их");
            parent.activity.performSearch();
        } else if (parent.activity.maxPriceEdit.getText().toString().trim().length() > 0 && Long.parseLong(parent.activity.maxPriceEdit.getText().toString().trim()) != 0) {
            parent.button.setText(parent.component.getName() + "(" + parent.activity.maxPriceEdit.getText().toString().trim() + SearchActivity.getUnitSuffix(parent.component) + " - с бага)");
            // A leading comma marks an open lower bound, e.g. ",500".
            SearchParameters.getInstance().addComponent(parent.component, "," + parent.activity.maxPriceEdit.getText().toString().trim());
            if (parent.component.getRow_value() != null)
                parent.component.getRow_value().setText(parent.activity.maxPriceEdit.getText().toString().trim() + SearchActivity.getUnitSuffix(parent.component) + " - с бага");
            parent.activity.performSearch();
        } else if ((parent.activity.maxPriceEdit.getText().toString().trim().length() == 0 || Long.parseLong(parent.activity.maxPriceEdit.getText().toString().trim()) == 0)
                && (parent.activity.minPriceEdit.getText().toString().trim().length() == 0 || Long.parseLong(parent.activity.minPriceEdit.getText().toString().trim()) == 0)) {
            // Reached when both fields are empty or zero: the filter is cleared fully, including
            // hiding the clear icon, which the other branches leave untouched.
            parent.button.setText("");
            SearchParameters.getInstance().removeComponent(parent.component);
            if (parent.component.getRow_value() != null)
                parent.component.getRow_value().setText("");
            if (parent.component.getClearFilter() != null)
                parent.component.getClearFilter().setVisibility(View.GONE);
            parent.activity.performSearch();
        }
    }
}
