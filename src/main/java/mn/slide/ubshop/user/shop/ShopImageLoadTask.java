package mn.slide.ubshop.user.shop;

import android.net.Uri;

import com.a.a.a.c_2;
import com.bumptech.glide.h_2;

final class ShopImageLoadTask implements Runnable {

    final CreateShopActivity activity;
    final c_2 imageInfo;

    ShopImageLoadTask(CreateShopActivity createShopLoadActivity, c_2 imageInfo2) {
        activity = createShopLoadActivity;
        imageInfo = imageInfo2;
    }

    @Override
    public void run() {
        // A null imageInfo leaves both imagePath and shopLogo untouched.
        if (imageInfo != null) {
            activity.imagePath = "file://" + Uri.parse(imageInfo.a()).getPath();
            h_2.a(activity).a(imageInfo.b()).e().a(new ShopImageTarget(this));
        }
    }
}
