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
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public synchronized void afterTextChanged(Editable arg0) {
        if (!formatting) {
            formatting = true;

            if (arg0.toString().length() > 0) {

                if (activity.priceField.getText().toString().startsWith(",")
                        || activity.priceField.getText().toString()
                        .startsWith(".")) {

                    activity.priceField.setText("");
                } else {
                    if (activity.priceField.getText().hashCode() == arg0.hashCode()) {
                        activity.priceField.setText(BundleProductAddActivity.formatPrice(Long
                                .parseLong(arg0.toString().replace(",", "")
                                        .replace(".", ""))));
                        activity.priceField
                                .setSelection(activity.priceField.getText().length());
                    } else {
                        activity.priceField.setText(BundleProductAddActivity.formatPrice(Long
                                .parseLong(arg0.toString().replace(",", "")
                                        .replace(".", ""))));
                        activity.priceField
                                .setSelection(activity.priceField.getText().length());
                    }
                }
            } else {
                if (activity.priceField.getText().hashCode() == arg0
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
