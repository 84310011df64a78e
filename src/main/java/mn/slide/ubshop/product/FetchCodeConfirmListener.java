/*
 * Confirm-button handler for the edit-code prompt. It hides the keyboard, shows the busy overlay,
 * and sends the product id with the trimmed code text to getCodeByProduct. FetchCodeCallback
 * handles the reply.
 */
package mn.slide.ubshop.product;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class FetchCodeConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final ProductDetailView owner;

    FetchCodeConfirmListener(final ProductDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        InputMethodManager inputManager = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(owner.codeEditText.getWindowToken(), 0);
        // The overlay stays visible until FetchCodeCallback hides it on success or failure.
        owner.activity.hideView.setVisibility(View.VISIBLE);
        ProductDetailView.api.getCodeByProduct(owner.product.getId(),
                owner.codeEditText.getText().toString().trim(),
                new FetchCodeCallback(this));
    }
}
