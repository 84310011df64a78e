/*
 * Reads the min and max price fields when the price dialog's button is pressed, stores them in
 * SearchParameters, reruns the search and hides the soft keyboard. Each bound is saved as 0 when
 * its field is blank or parses to zero, and otherwise as the parsed long.
 */
package mn.slide.ubshop.search;

import android.view.inputmethod.InputMethodManager;

import mn.slide.ubshop.model.SearchParameters;

final class PriceFilterListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final SearchActivity activity;

    PriceFilterListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // Both branches store the bounds the same way: min "" and max "50000" give 0 and 50000,
        // and min " 200 " gives 200 after trimming. Text that is not a whole number, or is outside
        // long range, makes Long.parseLong throw NumberFormatException before anything is stored.
        if ((this.activity.minPriceEdit.getText().toString().trim().length() > 0 && Long.parseLong(this.activity.minPriceEdit.getText().toString().trim()) != 0) && (this.activity.maxPriceEdit.getText().toString().trim().length() > 0 && Long.parseLong(this.activity.maxPriceEdit.getText().toString().trim()) != 0)) {
            if (this.activity.minPriceEdit.getText().toString().trim().length() <= 0 || Long.parseLong(this.activity.minPriceEdit.getText().toString().trim()) == 0) {
                SearchParameters.getInstance().setMin_price(0);
            } else {
                SearchParameters.getInstance().setMin_price(Long.parseLong(this.activity.minPriceEdit.getText().toString().trim()));
            }
            if (this.activity.maxPriceEdit.getText().toString().trim().length() <= 0 || Long.parseLong(this.activity.maxPriceEdit.getText().toString().trim()) == 0) {
                SearchParameters.getInstance().setMax_price(0);
            } else {
                SearchParameters.getInstance().setMax_price(Long.parseLong(this.activity.maxPriceEdit.getText().toString().trim()));
            }
            // The search runs only after both bounds are set, so it reads the new pair.
            this.activity.performSearch();
        } else {
            // Reached when either field is blank or zero. The same per-field rules apply, so min
            // 100 with a blank max is kept as 100 and 0.
            if (this.activity.minPriceEdit.getText().toString().trim().length() <= 0 || Long.parseLong(this.activity.minPriceEdit.getText().toString().trim()) == 0) {
                SearchParameters.getInstance().setMin_price(0);
            } else {
                SearchParameters.getInstance().setMin_price(Long.parseLong(this.activity.minPriceEdit.getText().toString().trim()));
            }
            if (this.activity.maxPriceEdit.getText().toString().trim().length() <= 0 || Long.parseLong(this.activity.maxPriceEdit.getText().toString().trim()) == 0) {
                SearchParameters.getInstance().setMax_price(0);
            } else {
                SearchParameters.getInstance().setMax_price(Long.parseLong(this.activity.maxPriceEdit.getText().toString().trim()));
            }
            this.activity.performSearch();
        }
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.maxPriceEdit.getWindowToken(), 0);
    }
}
