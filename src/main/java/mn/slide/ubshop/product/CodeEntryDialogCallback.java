/*
 * Button handler for the dialog in which the user types a product code on ProductDetailActivity.
 * Both buttons close the soft keyboard with codeEditText's window token. Only the positive button
 * shows hideView and sends the product id and trimmed code to getCodeByProduct, and
 * CodeEntryCallback handles the reply.
 */
package mn.slide.ubshop.product;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

final class CodeEntryDialogCallback extends MaterialDialog.ButtonCallback {
    final ProductDetailActivity activity;
    CodeEntryDialogCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.codeEditText.getWindowToken(), 0);
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.codeEditText.getWindowToken(), 0);
        // hideView stays visible until CodeEntryCallback hides it, on success or on failure.
        activity.hideView.setVisibility(View.VISIBLE);
        ProductDetailActivity.connection.getCodeByProduct(activity.product.getId(), activity.codeEditText.getText().toString().trim(), new CodeEntryCallback(this));
    }
}
