/*
 * Receives the decoded thumbnail from the Glide request started by ShopImageLoadTask and shows it
 * in the shop activity's shopLogo.
 */
package mn.slide.ubshop.user.shop;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class ShopImageTarget extends SimpleTarget {

    final ShopImageLoadTask owner;

    ShopImageTarget(ShopImageLoadTask owner) {
        this.owner = owner;
    }


    @Override
    public void onResourceReady(Object resource, GlideAnimation animation) {
        // The raw SimpleTarget passes an Object, and the cast holds because the request was built
        // with asBitmap().
        Bitmap bitmap = (Bitmap) resource;
        owner.activity.shopLogo.setImageBitmap(bitmap);
    }

}
