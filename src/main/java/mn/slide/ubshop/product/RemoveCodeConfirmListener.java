/*
 * Confirm handler for deleting a product by its code. It hides the keyboard, shows the busy
 * overlay, and calls removeByCode with the product id and the code field text. RemoveCodeCallback
 * later hides the overlay.
 */
package mn.slide.ubshop.product;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class RemoveCodeConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final ProductDetailView owner;

    RemoveCodeConfirmListener(final ProductDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        InputMethodManager inputManager = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(owner.codeEditText.getWindowToken(), 0);
        owner.activity.hideView.setVisibility(View.VISIBLE);
        // The code is trimmed, so leading or trailing spaces are not sent; "  1234 " goes out as
        // "1234".
        ProductDetailView.api.removeByCode(owner.product.getId(),
                owner.codeEditText.getText().toString().trim(), new RemoveCodeCallback(this));
    }
}
