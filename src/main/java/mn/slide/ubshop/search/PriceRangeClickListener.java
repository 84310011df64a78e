/*
 * Builds and shows a dialog with minimum and maximum fields for a range component. The two edit
 * texts are stored on the owning activity so PriceRangeDialogCallback can read them when a button
 * is pressed, and this listener's fields are package-visible for the same reason. Helper texts and
 * length limits come from the component's min_len and max_len, and any range already stored for
 * the component is parsed back into the fields before the dialog appears.
 */
package mn.slide.ubshop.search;

import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.SearchParameters;

final class PriceRangeClickListener implements View.OnClickListener {
    final RefineSearchCallback owner;
    final Component component;
    final ImageView icon;
    final TextView valueView;

    PriceRangeClickListener(RefineSearchCallback owner, Component component, ImageView icon, TextView valueView) {
        this.owner = owner;
        this.component = component;
        this.icon = icon;
        this.valueView = valueView;
    }

    @Override
    public void onClick(View v) {
        // build rather than show, so the custom view exists and can be configured first; show is
        // called only at the end.
        com.afollestad.materialdialogs.MaterialDialog priceDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(owner.activity)
                .title(component.getName())
                .customView(R.layout.view_price_limit, true)
                .positiveText(R.string.done)
                .negativeText(R.string.cancel)
                .callback(new PriceRangeDialogCallback(this))
                .build();

        owner.activity.minPriceEdit = (MaterialEditText) priceDialog.getCustomView().findViewById(R.id.minEditText);

        // min_len only feeds the helper text; nothing checks the typed value against it.
        if (component.getMin_len() != null && component.getMin_len().length() > 0) {
            owner.activity.minPriceEdit.setHelperTextAlwaysShown(true);
            owner.activity.minPriceEdit.setHelperText("Хамгийн бага утга " + component.getMin_len() + SearchActivity.getTag(component));
            if (component.getType().equalsIgnoreCase("number"))
                if (component.getMax_len() != null && component.getMax_len().length() > 0) {
                    InputFilter[] FilterArray = new InputFilter[1];
                    // The limit is the number of characters in max_len, not its value: with
                    // max_len "500000" the field accepts at most 6 characters. The minimum field
                    // gets this limit only when min_len is also set.
                    FilterArray[0] = new InputFilter.LengthFilter(component.getMax_len().length());
                    owner.activity.minPriceEdit.setFilters(FilterArray);
                    owner.activity.minPriceEdit.setMaxCharacters(component.getMax_len().length());
                }
        }
        // Hint and floating label are set whether or not any limit applies.
        owner.activity.minPriceEdit.setHint("Бага утга");
        owner.activity.minPriceEdit.setFloatingLabelText("Бага утга");

        owner.activity.maxPriceEdit = (MaterialEditText) priceDialog.getCustomView().findViewById(R.id.maxEditText);

        // Unlike the minimum field, helper text here appears only when max_len is set, and the
        // length filter additionally needs type "number".
        if (component.getMax_len() != null && component.getMax_len().length() > 0) {
            if (component.getType().equalsIgnoreCase("number"))
                if (component.getMax_len() != null && component.getMax_len().length() > 0) {
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(component.getMax_len().length());
                    owner.activity.maxPriceEdit.setFilters(FilterArray);
                    owner.activity.maxPriceEdit.setMaxCharacters(component.getMax_len().length());
                }
            owner.activity.maxPriceEdit.setHelperTextAlwaysShown(true);
            owner.activity.maxPriceEdit.setHelperText("Хамгийн их утга " + component.getMax_len() + SearchActivity.getTag(component));
        }

        owner.activity.maxPriceEdit.setHint("Их утга");
        owner.activity.maxPriceEdit.setFloatingLabelText("Их утга");

        // The cast to String matches the "min,max" form written by PriceRangeDialogCallback.
        String oldValue = null;
        if (SearchParameters.getInstance().getComponent() != null)
            if (SearchParameters.getInstance().getComponent().containsKey(component))
                oldValue = (String) SearchParameters.getInstance().getValue(component);
        if (oldValue != null) {
            // split drops trailing empty strings: "100," yields one element and fills only the
            // minimum; ",500" yields ["", "500"], so the two-element branch sets the minimum to
            // empty and the maximum to 500; "100,500" fills both.
            String[] values = oldValue.split(",");
            if (values.length == 1) {

                if (oldValue.startsWith(","))
                    owner.activity.maxPriceEdit.setText(oldValue.replace(",", ""));
                else
                    owner.activity.minPriceEdit.setText(oldValue.replace(",", ""));

            } else {
                owner.activity.minPriceEdit.setText(values[0]);
                owner.activity.maxPriceEdit.setText(values[1]);
            }
        }
        priceDialog.show();


    }
}
