/*
 * Closes the shop activity when the creation confirmation's positive button is pressed, reaching
 * it through the CreateShopCallback that built the dialog.
 */
package mn.slide.ubshop.user.shop;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class CreateShopDoneListener implements MaterialDialog.SingleButtonCallback {

    final CreateShopCallback callback;


    CreateShopDoneListener(CreateShopCallback createShopCallback) {
        callback = createShopCallback;

    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        callback.activity.finish();

    }


}
