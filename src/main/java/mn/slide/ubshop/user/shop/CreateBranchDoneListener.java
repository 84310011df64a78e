/*
 * Closes the branch activity when the confirmation dialog's positive button is pressed, reaching
 * it through the CreateBranchCallback that built the dialog.
 */
package mn.slide.ubshop.user.shop;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

final class CreateBranchDoneListener extends ButtonCallback {
    final CreateBranchCallback callback;

    CreateBranchDoneListener(CreateBranchCallback createBranchCallback) {
        callback = createBranchCallback;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        callback.activity.finish();
    }


}
