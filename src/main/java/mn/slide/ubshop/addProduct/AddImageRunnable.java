package mn.slide.ubshop.addProduct;

import android.net.Uri;
import android.view.View;

import com.a.a.a.c_2;
import com.afollestad.materialdialogs.m;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.ProductImageParam;

/**
 * Adds a picked image to the activity's list, refusing with a dialog once the list is full.
 */
final class AddImageRunnable implements Runnable {
    final ProductAddActivity activity;
    final c_2 picked;

    AddImageRunnable(ProductAddActivity activity, c_2 picked) {
        this.activity = activity;
        this.picked = picked;
    }

    @Override
    public void run() {
        // A null pick does nothing, not even revealing the list.
        if (picked != null) {
            if (activity.imageList.getVisibility() == View.GONE) {
                activity.imageList.setVisibility(View.VISIBLE);
            }

            // The check is "more than 10", so the list can reach 11 images; the dialog shows from
            // the 12th pick on.
            if (activity.imageAdapter.getItemCount() > 10) {
                new m(activity)
                        .b("Хамгийн ихдээ 10 зураг хуулах боломжтой.")
                        .c(R.string.agree)
                        .f();
            } else {
                String outputFile = "file://" + Uri.parse(picked.a()).getPath();

                String thumbFile = picked.b();

                ProductImageParam param = new ProductImageParam();
                param.imageUrl = outputFile;
                param.thumbImageUrl = thumbFile;
                // The first image in an empty list becomes the main one.
                if (activity.imageAdapter.getItemCount() == 0) {
                    param.isMain = true;
                } else {
                    param.isMain = false;
                }
                // New images start marked as uploading.
                param.isUploading = true;

                activity.imageAdapter.addImage(param);

            }
        }
    }
}
