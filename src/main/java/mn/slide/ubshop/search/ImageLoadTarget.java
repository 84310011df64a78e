/*
 * Glide target that receives a downloaded bitmap and sets it as the left compound drawable of an
 * event checkbox, so the image shows beside the checkbox label.
 */
package mn.slide.ubshop.search;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;

final class ImageLoadTarget extends com.bumptech.glide.request.target.SimpleTarget {
    private final SearchActivity activity;
    private final CheckBox checkBox;

    ImageLoadTarget(SearchActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation animation) {
        // The raw cast assumes the request was loaded as a bitmap; any other resource type throws
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(),
                bitmap);
        // 20 pixels separate image and text, and the drawable keeps its intrinsic size.
        checkBox.setCompoundDrawablePadding(20);
        checkBox.setCompoundDrawablesWithIntrinsicBounds(
                drawable, null, null, null);
    }
}
