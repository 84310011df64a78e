/*
 * Glide target that puts a downloaded Bitmap on a checkbox as its left compound drawable, with an
 * 8 dp gap converted to pixels. The Bitmap is wrapped with the activity's resources so it is
 * scaled for the screen density, and the cast requires that the request was loaded as a bitmap.
 */
package mn.slide.ubshop.addProduct;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;

import mn.slide.ubshop.AppUtils;

final class CheckBoxIconTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final ProductAddActivity activity;
    final CheckBox box;

    CheckBoxIconTarget(ProductAddActivity productAddActivity, CheckBox checkBox) {
        super();
        activity = productAddActivity;

        box = checkBox;
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), ((Bitmap)resource));
        box.setCompoundDrawablePadding(AppUtils.dpToPx(activity, 8));
        box.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
