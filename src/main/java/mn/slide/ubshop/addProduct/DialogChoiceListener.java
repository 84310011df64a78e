package mn.slide.ubshop.addProduct;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ListCallback;

/**
 * Routes a choice in the image-source list dialog. Item index 1 starts camera capture, and every
 * other index, including 0, opens the picker.
 */
final class DialogChoiceListener implements ListCallback {
    final ProductAddActivity activity;

    DialogChoiceListener(ProductAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which == 1) {
            activity.captureImage();
        } else {
            activity.pickImage();
        }
    }
}
