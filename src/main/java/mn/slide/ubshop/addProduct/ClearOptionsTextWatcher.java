/*
 * Keeps a typed value apart from the deal and free options: as soon as the watched text is
 * non-empty, both check boxes are cleared.
 */
package mn.slide.ubshop.addProduct;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

final class ClearOptionsTextWatcher implements TextWatcher {
    final ProductAddActivity_ activity;
    final TextView view;

    ClearOptionsTextWatcher(ProductAddActivity_ productAddActivity_, TextView textView) {
        activity = productAddActivity_;
        view = textView;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only non-empty text unchecks the boxes; deleting the text back to empty leaves them as
        // they are.
        if (editable.toString().length() > 0) {
            activity.dealCheckBox.setChecked(false);
            activity.freeCheckBox.setChecked(false);
        }
    }
}
