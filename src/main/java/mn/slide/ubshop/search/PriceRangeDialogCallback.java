/*
 * Applies the price dialog's result when one of its buttons is pressed. On confirm it reads the
 * minimum and maximum fields left on the activity, stores the range in the shared search
 * parameters as "min,max", "min," or ",max", updates the row's text and clear icon, and reruns the
 * search; when both fields are empty or zero it removes the filter instead. Cancel only hides the
 * keyboard.
 */
package mn.slide.ubshop.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import mn.slide.ubshop.model.SearchParameters;

/**
 * Reads the fields PriceRangeClickListener left on the activity, so it only works after that
 * listener has built the dialog.
 */
final class PriceRangeDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    private final PriceRangeClickListener parent;

    PriceRangeDialogCallback(PriceRangeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        // Branches are tried in order: both bounds, minimum only, maximum only. A bound counts
        // only when non-empty and not zero, so "0" acts like an empty field; Long.parseLong throws
        // NumberFormatException for non-numeric text or values outside the long range.
        if (parent.owner.activity.minPriceEdit.getText().toString().trim().length() > 0
                && Long.parseLong(parent.owner.activity.minPriceEdit.getText().toString().trim()) != 0
                && parent.owner.activity.maxPriceEdit.getText().toString().trim().length() > 0
                && Long.parseLong(parent.owner.activity.maxPriceEdit.getText().toString().trim()) != 0) {
            //show x icon.
            parent.icon.setVisibility(View.VISIBLE);
            // E.g. min 1000 and max 5000 show as 1000 and 5000 each followed by the component's
            // tag, joined by " - ", and are stored as "1000,5000".
            parent.valueView.setText(parent.owner.activity.minPriceEdit.getText().toString().trim() + SearchActivity.getTag(parent.component) + " - " + parent.owner.activity.maxPriceEdit.getText().toString().trim() + SearchActivity.getTag(parent.component));

            //save tag to searchparams
            SearchParameters.getInstance().addComponent(parent.component, parent.owner.activity.minPriceEdit.getText().toString().trim() + "," + parent.owner.activity.maxPriceEdit.getText().toString().trim());

            //execute search
            parent.owner.activity.performSearch();

        } else if (parent.owner.activity.minPriceEdit.getText().toString().trim().length() > 0
                && Long.parseLong(parent.owner.activity.minPriceEdit.getText().toString().trim()) != 0) {
            //show x icon.
            parent.icon.setVisibility(View.VISIBLE);
            // Only a minimum: stored with a trailing comma, e.g. "1000,", which
            // PriceRangeClickListener parses back into the minimum field.
            parent.valueView.setText(parent.owner.activity.minPriceEdit.getText().toString().trim() + SearchActivity.getTag(parent.component) + " - с их");

            //save tag to searchparams
            SearchParameters.getInstance().addComponent(parent.component, parent.owner.activity.minPriceEdit.getText().toString().trim() + ",");

            //execute search
            parent.owner.activity.performSearch();

        } else if (parent.owner.activity.maxPriceEdit.getText().toString().trim().length() > 0
                && Long.parseLong(parent.owner.activity.maxPriceEdit.getText().toString().trim()) != 0) {
            //show x icon.
            parent.icon.setVisibility(View.VISIBLE);
            // Only a maximum: stored with a leading comma, e.g. ",5000", which reopens as an empty
            // minimum and 5000 as the maximum.
            parent.valueView.setText(parent.owner.activity.maxPriceEdit.getText().toString().trim() + SearchActivity.getTag(parent.component) + " - с бага");

            //save tag to searchparams
            SearchParameters.getInstance().addComponent(parent.component, "," + parent.owner.activity.maxPriceEdit.getText().toString().trim());

            //execute search
            parent.owner.activity.performSearch();

        } else {
            // Reached when neither bound is usable; it checks again that both are empty or zero
            // before clearing the row and removing the filter.
            if ((parent.owner.activity.maxPriceEdit.getText().toString().trim().length() == 0 || (Long.parseLong(parent.owner.activity.maxPriceEdit.getText().toString().trim()) == 0))
                    && (parent.owner.activity.minPriceEdit.getText().toString().trim().length() == 0 || (Long.parseLong(parent.owner.activity.minPriceEdit.getText().toString().trim()) == 0))) {
                //hide x icon and icon
                parent.icon.setVisibility(View.GONE);
                parent.valueView.setText("");

                //remove tag from searchparams
                SearchParameters.getInstance().removeComponent(parent.component);

                //execute search
                parent.owner.activity.performSearch();
            }
            // The keyboard is hidden only on this clearing path; the three storing branches leave
            // it as it is.
            InputMethodManager inputManager = (InputMethodManager) parent.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Any view in the dialog gives its window token; the maximum field is used here.
            inputManager.hideSoftInputFromWindow(parent.owner.activity.maxPriceEdit.getWindowToken(), 0);
        }
    }

    /**
     * Cancel leaves both the stored filter and the row's text untouched.
     */
    @Override
    public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        InputMethodManager inputManager = (InputMethodManager) parent.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(parent.owner.activity.maxPriceEdit.getWindowToken(), 0);
    }
}
