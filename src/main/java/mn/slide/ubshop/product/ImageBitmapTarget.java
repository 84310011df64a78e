/*
 * Glide target that places a loaded image into one ImageView. With the raw SimpleTarget type the
 * resource arrives as Object and is cast to Bitmap.
 */
package mn.slide.ubshop.product;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final ProductDetailView owner;
    final ImageView imageView;

    ImageBitmapTarget(final ProductDetailView owner, final ImageView imageView) {
        super();
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
        // The load must be requested as a bitmap, because any other resource type fails this cast.
        imageView.setImageBitmap((Bitmap) resource);
    }
}
