/*
 * Dialog button handler that hides the soft keyboard attached to the owner's code field. It
 * reaches the input method service through the owner's activity.
 */
package mn.slide.ubshop.product;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class CloseKeyboardCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final ProductDetailView owner;

    CloseKeyboardCallback(final ProductDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        InputMethodManager inputManager = (InputMethodManager) owner.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for a hide with no extra conditions. The code field's window token ties the
        // request to that field's window.
        inputManager.hideSoftInputFromWindow(owner.codeEditText.getWindowToken(), 0);
    }
}
