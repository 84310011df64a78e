/*
 * Receives the decoded thumbnail from the Glide request started by BranchImageLoadTask and shows
 * it in the branch activity's logoView.
 */
package mn.slide.ubshop.user.shop;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class BranchImageTarget extends SimpleTarget {

    final BranchImageLoadTask owner;

    BranchImageTarget(BranchImageLoadTask owner) {
        this.owner = owner;
    }


    @Override
    public void onResourceReady(Object resource, GlideAnimation animation) {
        // The raw SimpleTarget passes an Object, and the cast holds because the request was built
        // with asBitmap().
        Bitmap bitmap = (Bitmap) resource;
        owner.activity.logoView.setImageBitmap(bitmap);
    }

}
