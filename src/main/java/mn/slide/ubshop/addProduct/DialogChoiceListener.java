package mn.slide.ubshop.addProduct;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.q;

final class DialogChoiceListener implements q {
    final ProductAddActivity activity;

    DialogChoiceListener(ProductAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h dialog, int which) {
        // Index 1 opens the camera; any other index, including 0, opens the image picker.
        if (which == 1) {
            activity.openCamera();
        } else {
            activity.openImagePicker();
        }
    }
}
