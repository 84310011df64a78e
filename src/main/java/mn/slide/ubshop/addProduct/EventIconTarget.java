/*
 * Glide target that receives an event icon as a Bitmap and shows it to the left of its checkbox,
 * with an 8 dp gap converted to pixels. The Bitmap is wrapped with the parent's activity resources
 * so it is scaled for the screen density.
 */
package mn.slide.ubshop.addProduct;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;

import mn.slide.ubshop.AppUtils;

final class EventIconTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final EventCallback parent;
    final CheckBox box;

    EventIconTarget(EventCallback parent, CheckBox checkBox) {
        super();
        this.parent = parent;
        box = checkBox;
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
        BitmapDrawable drawable = new BitmapDrawable(this.parent.activity.getResources(), ((Bitmap)resource));
        box.setCompoundDrawablePadding(AppUtils.dpToPx(this.parent.activity, 8));
        box.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
