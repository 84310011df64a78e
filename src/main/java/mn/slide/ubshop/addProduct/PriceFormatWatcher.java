/*
 * Reformats the price field as the user types. It strips commas and periods, parses the digits as
 * a long, and writes back the activity's formatPrice string with the cursor at the end. The
 * formatting flag makes the watcher ignore the text changes it causes itself.
 */
package mn.slide.ubshop.addProduct;

import android.text.Editable;
import android.text.TextWatcher;

final class PriceFormatWatcher implements TextWatcher {
    // Set while the text is being rewritten, so the setText calls below do not re-enter
    boolean formatting;
    final BundleProductAddActivity activity;

    public PriceFormatWatcher(BundleProductAddActivity activity) {
        this.activity = activity;
        formatting = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public synchronized void afterTextChanged(Editable editable) {
        if (!formatting) {
            formatting = true;

            if (editable.toString().length() > 0) {

                // Text that begins with a comma or a period is cleared rather than parsed.
                if (activity.priceField.getText().toString().startsWith(",")
                        || activity.priceField.getText().toString()
                        .startsWith(".")) {

                    activity.priceField.setText("");
                } else {
                    // Both branches run the same code. For example, text "1,2345" becomes "12345",
                    // which parses to 12345 and is then formatted.
                    if (activity.priceField.getText().hashCode() == editable.hashCode()) {
                        activity.priceField.setText(BundleProductAddActivity.formatPrice(Long
                                .parseLong(editable.toString().replace(",", "")
                                        .replace(".", ""))));
                        // setText replaces the text, so the cursor is put back at the end of the
                        // new string.
                        activity.priceField
                                .setSelection(activity.priceField.getText().length());
                    } else {
                        activity.priceField.setText(BundleProductAddActivity.formatPrice(Long
                                .parseLong(editable.toString().replace(",", "")
                                        .replace(".", ""))));
                        activity.priceField
                                .setSelection(activity.priceField.getText().length());
                    }
                }
            } else {
                // Empty text sets the field to empty in both branches.
                if (activity.priceField.getText().hashCode() == editable
                        .hashCode()) {
                    activity.priceField.setText("");

                } else {
                    activity.priceField.setText("");

                }
            }
            formatting = false;
        }

    }
}
