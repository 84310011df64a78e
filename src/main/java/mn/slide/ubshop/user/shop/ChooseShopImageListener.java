/*
 * Handles the row picked in the shop image dialog by calling one of two static CreateShopActivity
 * helpers with the activity.
 */
package mn.slide.ubshop.user.shop;

import com.afollestad.materialdialogs.MaterialDialog;
import android.view.View;

final class ChooseShopImageListener implements MaterialDialog.ListCallback {

    final CreateShopActivity activity;

    ChooseShopImageListener(CreateShopActivity createShopActivity) {
        activity = createShopActivity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Item 1 picks one image source, every other item the other one
        if (which == 1) {
            CreateShopActivity.captureImage(activity);
        } else {
            // which is the zero-based row index, so rows 0, 2 and any later rows all reach
            // pickImage.
            CreateShopActivity.pickImage(activity);
        }

    }
}
