/*
 * Glide target that shows a loaded bitmap in the item's image view. When the item is marked as
 * uploading, it also starts an ImageUploadTask for the item's image URL.
 */
package mn.slide.ubshop.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class UploadImageTarget extends SimpleTarget {
    final ProductImageView item;

    UploadImageTarget(ProductImageView item)
    {
        super();
        this.item = item;
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation animation)
    {
        Bitmap bmp = (Bitmap)resource;
        // A task starts on every call while isUploading is true; the task clears the flag only
        // after the server returns data.
        if(this.item.imageParam.isUploading)
            (new ImageUploadTask(this.item, (byte)0)).execute(new String[] {
                this.item.imageParam.imageUrl
            });
        this.item.imageView.setImageBitmap(bmp);
    }
}
