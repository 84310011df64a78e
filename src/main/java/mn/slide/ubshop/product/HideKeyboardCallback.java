/*
 * Button callback that hides the soft keyboard attached to the owner's code field. It does not
 * dismiss the dialog or change any other state.
 */
package mn.slide.ubshop.product;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final ProductDetailView owner;

    HideKeyboardCallback(final ProductDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        InputMethodManager inputManager = (InputMethodManager) owner.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Same two steps as CloseKeyboardCallback: get the input method service through the
        // owner's activity, then hide by the code field's token.
        inputManager.hideSoftInputFromWindow(owner.codeEditText.getWindowToken(), 0);
    }
}
