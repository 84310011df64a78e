/*
 * Adds one picked image to the product form's image list, capped at ten images. When the image is
 * added, the list view is shown if it was hidden. A ProductImageParam is filled from the chosen
 * file and handed to the activity's imageAdapter. Nothing happens when picked is null.
 */
package mn.slide.ubshop.addProduct;

import android.net.Uri;
import android.view.View;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.ProductImageParam;

final class AddImageRunnable implements Runnable {
    final ProductAddActivity activity;
    final ChosenImage picked;

    AddImageRunnable(ProductAddActivity activity, ChosenImage picked) {
        this.activity = activity;
        this.picked = picked;
    }

    @Override
    public void run() {
        if (picked != null) {
            // The list starts GONE when there are no images, so the first accepted pick reveals
            // it.
            if (activity.imageList.getVisibility() == View.GONE) {
                activity.imageList.setVisibility(View.VISIBLE);
            }

            // At most 10 images: the dialog shows from the 11th pick on.
            if (activity.imageAdapter.getItemCount() >= 10) {
                new MaterialDialog.Builder(activity)
                        .content("Хамгийн ихдээ 10 зураг хуулах боломжтой.")
                        .positiveText(R.string.agree)
                        .show();
            } else {
                String outputFile = "file://" + Uri.parse(picked.getFilePathOriginal()).getPath();

                String thumbFile = picked.getFileThumbnail();

                ProductImageParam param = new ProductImageParam();
                param.imageUrl = outputFile;
                param.thumbImageUrl = thumbFile;
                // Only the first image in an empty adapter becomes the main one; each later image
                // is added as non-main.
                if (activity.imageAdapter.getItemCount() == 0) {
                    param.isMain = true;
                } else {
                    param.isMain = false;
                }
                // New entries start flagged as uploading.
                param.isUploading = true;

                activity.imageAdapter.addImage(param);

            }
        }
    }
}
