/*
 * Closes the branch activity when the update confirmation's positive button is pressed, reaching
 * it through the UpdateBranchCallback that built the dialog.
 */
package mn.slide.ubshop.user.shop;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

final class UpdateBranchDoneListener extends ButtonCallback {

    final UpdateBranchCallback callback;


    UpdateBranchDoneListener(UpdateBranchCallback updateBranchCallback) {
        callback = updateBranchCallback;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        callback.activity.finish();
    }


}
