/*
 * Opens a list dialog built from the images string array, and the chosen entry is handed to
 * DialogChoiceListener for the same activity.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.R;

final class ImagePickClickListener implements View.OnClickListener {
    final ProductAddActivity_ activity;

    ImagePickClickListener(ProductAddActivity_ productAddActivity_) {
        activity = productAddActivity_;
    }

    @Override
    public final void onClick(View view) {
        new MaterialDialog.Builder(activity).items(R.array.images).itemsCallback(new DialogChoiceListener(activity)).show();
    }
}
