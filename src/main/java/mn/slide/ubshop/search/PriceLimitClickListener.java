/*
 * Opens a dialog for entering a min/max range for a numeric component and pre-fills it from the
 * value already stored in the SearchParameters singleton. The two edit fields are assigned to the
 * activity's minPriceEdit and maxPriceEdit because PriceLimitDialogCallback reads them from there
 * when a button is pressed, so they must be set before the dialog is shown. Length caps and helper
 * text come from the component's Min_len and Max_len strings.
 */
package mn.slide.ubshop.search;

import android.text.InputFilter;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.SearchParameters;

final class PriceLimitClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final Component component;
    /**
     * The button whose label the dialog callback rewrites with the chosen range.
     */
    final Button button;

    PriceLimitClickListener(SearchActivity activity, Component component, Button button) {
        this.activity = activity;
        this.component = component;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        // The callback receives this listener, which gives it the activity, the component and the
        // button.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title(component.getName())
                .customView(R.layout.view_price_limit, true)
                .positiveText(R.string.done)
                .negativeText(R.string.cancel).callback(new PriceLimitDialogCallback(this)).build();

        activity.minPriceEdit = (MaterialEditText) dialog.getCustomView().findViewById(R.id.minEditText);
        // Min helper text appears only when Min_len is a non-empty string, and shows it as is,
        // followed by the unit suffix.
        if (component.getMin_len() != null && component.getMin_len().length() > 0) {
            activity.minPriceEdit.setHelperTextAlwaysShown(true);
            activity.minPriceEdit.setHelperText("Хамгийн бага утга " + component.getMin_len() + SearchActivity.getUnitSuffix(component));
            // The min field gets a length cap only when Min_len is also present, because this
            // check is nested inside the Min_len test.
            if (component.getType().equalsIgnoreCase("number") && component.getMax_len() != null && component.getMax_len().length() > 0) {
                InputFilter[] filterArray = new InputFilter[1];
                // The cap is the number of characters in Max_len, not its numeric value: a Max_len
                // of "50000" allows up to 5 characters.
                filterArray[0] = new InputFilter.LengthFilter(component.getMax_len().length());
                activity.minPriceEdit.setFilters(filterArray);
                activity.minPriceEdit.setMaxCharacters(component.getMax_len().length());
            }
        }
        activity.minPriceEdit.setHint("Бага утга");
        activity.minPriceEdit.setFloatingLabelText("Бага утга");

        activity.maxPriceEdit = (MaterialEditText) dialog.getCustomView().findViewById(R.id.maxEditText);
        if (component.getMax_len() != null && component.getMax_len().length() > 0) {
            // The max field is capped whenever Max_len is set and the type is number; float
            // components get helper text but no cap.
            if (component.getType().equalsIgnoreCase("number")) {
                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = new InputFilter.LengthFilter(component.getMax_len().length());
                activity.maxPriceEdit.setFilters(filterArray);
                activity.maxPriceEdit.setMaxCharacters(component.getMax_len().length());
            }
            activity.maxPriceEdit.setHelperTextAlwaysShown(true);
            activity.maxPriceEdit.setHelperText("Хамгийн их утга " + component.getMax_len() + SearchActivity.getUnitSuffix(component));
        }
        activity.maxPriceEdit.setHint("Их утга");
        activity.maxPriceEdit.setFloatingLabelText("Их утга");
        String priceMinMax = null;
        // Pre-filling happens only when the component is already a key in the stored map.
        if (SearchParameters.getInstance().getComponent() != null && SearchParameters.getInstance().getComponent().containsKey(component)) {
            priceMinMax = (String) SearchParameters.getInstance().getValue(component);
        }
        // The stored value has the form "min,max"; either side may be empty
        if (priceMinMax != null) {
            // String.split drops trailing empty parts: "100," gives ["100"], so min is 100 and max
            // empty; "100,200" fills both; ",200" gives ["", "200"] and takes the two-part path
            // with min empty.
            String[] associatedHotels = priceMinMax.split(",");
            if (associatedHotels.length == 1) {
                if (priceMinMax.startsWith(",")) {
                    activity.maxPriceEdit.setText(priceMinMax.replace(",", ""));
                    activity.minPriceEdit.setText("");
                } else {
                    activity.maxPriceEdit.setText("");
                    activity.minPriceEdit.setText(priceMinMax.replace(",", ""));
                }
            } else {
                activity.minPriceEdit.setText(associatedHotels[0]);
                activity.maxPriceEdit.setText(associatedHotels[1]);
            }
        }
        dialog.show();
    }
}
