/*
 * Text watcher that enables a given view while either the changed text or the activity's
 * codeEditText is longer than three characters after trimming.
 */
package mn.slide.ubshop.product;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ProductCodeTextWatcher implements TextWatcher {
    final ProductDetailActivity activity;
    final View view;
    ProductCodeTextWatcher(ProductDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both texts are trimmed first, so "  abc " counts as 3 and disables the view, while
        // "abcd" enables it.
        this.view.setEnabled(s.toString().trim().length() > 3 || activity.codeEditText.getText().toString().trim().length() > 3);
    }
}
