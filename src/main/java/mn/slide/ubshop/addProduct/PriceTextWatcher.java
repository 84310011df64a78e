/*
 * Reformats the price field as the user types. The text is stripped of commas and dots, parsed as
 * a long and passed to ProductAddActivity.formatPrice, and then the cursor is moved to the end.
 * Text that starts with a comma or a dot is cleared instead.
 */
package mn.slide.ubshop.addProduct;

import android.text.Editable;
import android.text.TextWatcher;

final class PriceTextWatcher implements TextWatcher {
    final ProductAddActivity activity;
    /**
     * Set while this method writes priceInput, so a nested afterTextChanged triggered by setText
     * returns at once instead of reformatting again.
     */
    boolean updating;

    public PriceTextWatcher(ProductAddActivity addActivity) {
        activity = addActivity;
        updating = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final synchronized void afterTextChanged(Editable editable) {
        if (!updating) {
            updating = true;
            if (editable.toString().length() > 0) {
                if (activity.priceInput.getText().toString().startsWith(",") || activity.priceInput.getText().toString().startsWith(".")) {
                    activity.priceInput.setText("");
                } else if (activity.priceInput.getText().hashCode() == editable.hashCode()) {
                    // For example, 1,234 becomes 1234 and then the long 1234 before formatting.
                    activity.priceInput.setText(ProductAddActivity.formatPrice(Long.parseLong(editable.toString().replace(",", "").replace(".", ""))));
                    // Moves the cursor to the end, since setText would otherwise leave it away
                    // from where the user is typing.
                    activity.priceInput.setSelection(activity.priceInput.getText().length());
                } else {
                    activity.priceInput.setText(ProductAddActivity.formatPrice(Long.parseLong(editable.toString().replace(",", "").replace(".", ""))));
                    activity.priceInput.setSelection(activity.priceInput.getText().length());
                }
            } else {
                if (activity.priceInput.getText().hashCode() != editable.hashCode()) {
                }
                activity.priceInput.setText("");
            }
            updating = false;
        }
    }
}
