/*
 * Click listener that closes the store grid screen by finishing its ShopAllActivity; it is
 * attached to the toolbar's back arrow.
 */
package mn.slide.ubshop.shop;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final ShopAllActivity activity;

    CloseClickListener(ShopAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
