/*
 * Button handler for the dialog that asks for a code before a product is removed on
 * ProductDetailActivity. Either button hides the soft keyboard using codeEditText's window token.
 * The positive button also shows hideView and sends the product id and trimmed code to
 * removeByCode, and ProductRemoveByCodeCallback handles the reply.
 */
package mn.slide.ubshop.product;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

final class ProductRemoveByCodeDialogCallback extends MaterialDialog.ButtonCallback {
    final ProductDetailActivity activity;
    ProductRemoveByCodeDialogCallback(ProductDetailActivity activity) {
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
        // hideView covers the screen while the request runs; the reply callback hides it again.
        activity.hideView.setVisibility(View.VISIBLE);
        ProductDetailActivity.connection.removeByCode(activity.product.getId(), activity.codeEditText.getText().toString().trim(), new ProductRemoveByCodeCallback(this));
    }
}
