/*
 * Click listener that finishes the MediaActivity it holds, whatever view was clicked.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class MediaCloseClick implements View.OnClickListener {
    final MediaActivity activity;
    MediaCloseClick(MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
