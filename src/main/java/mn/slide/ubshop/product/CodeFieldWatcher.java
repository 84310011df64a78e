/*
 * Enables the given view when either the edited text or the owner's code field is longer than
 * three characters after trimming, re-checked on each text change.
 */
package mn.slide.ubshop.product;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class CodeFieldWatcher implements TextWatcher {
    final ProductDetailView owner;
    final View view;

    CodeFieldWatcher(final ProductDetailView owner, final View view) {
        this.owner = owner;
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
        // Either field is enough: an empty edited text still enables the view if the code field
        // trims to four or more characters.
        view.setEnabled(s.toString().trim().length() > 3 || owner.codeEditText.getText().toString().trim().length() > 3);
    }
}
