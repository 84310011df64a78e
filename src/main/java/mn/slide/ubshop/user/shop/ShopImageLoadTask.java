/*
 * Records the chosen image's file path on the shop activity and starts a Glide load of its
 * thumbnail. ShopImageTarget then puts the loaded thumbnail in the shop logo view.
 */
package mn.slide.ubshop.user.shop;

import android.net.Uri;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.bumptech.glide.Glide;

final class ShopImageLoadTask implements Runnable {

    final CreateShopActivity activity;
    final ChosenImage imageInfo;

    ShopImageLoadTask(CreateShopActivity activity, ChosenImage imageInfo) {
        this.activity = activity;
        this.imageInfo = imageInfo;
    }

    @Override
    public void run() {
        // A null choice does nothing, so imagePath keeps whatever value it had before.
        if (imageInfo != null) {
            activity.imagePath = "file://" + Uri.parse(imageInfo.getFilePathOriginal()).getPath();
            Glide.with(activity).load(imageInfo.getFileThumbnail()).asBitmap().into(new ShopImageTarget(this));
        }
    }
}
