/*
 * Runs when the save-success dialog's button is pressed. It sets result code -1 on the product
 * activity and finishes it, returning to whoever started it for a result.
 */
package mn.slide.ubshop.addProduct;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class SaveDoneDialogCallback implements MaterialDialog.SingleButtonCallback {
    final ProductSaveCallback parent;

    SaveDoneDialogCallback(ProductSaveCallback productSaveCallback) {
        parent = productSaveCallback;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        parent.activity.setResult(-1);
        parent.activity.finish();
    }
}
