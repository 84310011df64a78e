/*
 * Keeps a view enabled only while the text being edited or the owner's code field, once trimmed,
 * is longer than three characters. The check runs again on every text change, and the before and
 * after hooks do nothing.
 */
package mn.slide.ubshop.product;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ButtonEnableWatcher implements TextWatcher {
    final ProductDetailView owner;
    final View view;

    ButtonEnableWatcher(final ProductDetailView owner, final View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
        // The trimmed length must exceed 3, so "abcd" enables the view and " abc " (which trims to
        // 3) does not.
        view.setEnabled(s.toString().trim().length() > 3
                || owner.codeEditText.getText().toString().trim().length() > 3);
    }
}
