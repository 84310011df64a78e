package mn.slide.ubshop.user.shop;

import android.net.Uri;

import com.a.a.a.c_2;
import com.bumptech.glide.h_2;

final class BranchImageLoadTask implements Runnable {

    final CreateBranchActivity activity;
    final c_2 imageInfo;

    BranchImageLoadTask(CreateBranchActivity creatbranchLoadActivity, c_2 imageInfo2) {
        activity = creatbranchLoadActivity;
        imageInfo = imageInfo2;
    }

    @Override
    public void run() {
        // A null imageInfo leaves both imagePath and logoView untouched.
        if (imageInfo != null) {
            activity.imagePath = "file://" + Uri.parse(imageInfo.a()).getPath();
            h_2.a(activity).a(imageInfo.b()).e().a(new BranchImageTarget(this));
        }
    }
}
