/*
 * Handles the row picked in the dialog opened by BranchImageClickListener by calling one of two
 * static CreateBranchActivity helpers with the activity.
 */
package mn.slide.ubshop.user.shop;

import com.afollestad.materialdialogs.MaterialDialog;
import android.view.View;

final class ChooseBranchImageListener implements MaterialDialog.ListCallback {
    final CreateBranchActivity activity;

    ChooseBranchImageListener(CreateBranchActivity createBranchActivity) {
        activity = createBranchActivity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Item 1 picks one image source, every other item the other one
        if (which == 1) {
            CreateBranchActivity.captureImage(activity);
        } else {
            // which is the zero-based row index, so rows 0, 2 and any later rows all reach
            // pickImage.
            CreateBranchActivity.pickImage(activity);
        }

    }
}
