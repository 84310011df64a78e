/*
 * Records the chosen image's file path on the branch activity and starts a Glide load of its
 * thumbnail. BranchImageTarget then puts the loaded thumbnail in the logo view.
 */
package mn.slide.ubshop.user.shop;

import android.net.Uri;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.bumptech.glide.Glide;

final class BranchImageLoadTask implements Runnable {

    final CreateBranchActivity activity;
    final ChosenImage imageInfo;

    BranchImageLoadTask(CreateBranchActivity activity, ChosenImage imageInfo) {
        this.activity = activity;
        this.imageInfo = imageInfo;
    }

    @Override
    public void run() {
        // A null choice does nothing, so imagePath keeps whatever value it had before.
        if (imageInfo != null) {
            activity.imagePath = "file://" + Uri.parse(imageInfo.getFilePathOriginal()).getPath();
            Glide.with(activity).load(imageInfo.getFileThumbnail()).asBitmap().into(new BranchImageTarget(this));
        }
    }
}
