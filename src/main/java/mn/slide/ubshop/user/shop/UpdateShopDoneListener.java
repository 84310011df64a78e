/*
 * Closes the shop activity when the update confirmation's positive button is pressed, reaching it
 * through the UpdateShopCallback that built the dialog.
 */
package mn.slide.ubshop.user.shop;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class UpdateShopDoneListener implements MaterialDialog.SingleButtonCallback {

    final UpdateShopCallback callback;


    UpdateShopDoneListener(UpdateShopCallback updateShopCallback) {
        callback = updateShopCallback;

    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        callback.activity.finish();

    }


}
