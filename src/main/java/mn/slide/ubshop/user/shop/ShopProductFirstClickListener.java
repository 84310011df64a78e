package mn.slide.ubshop.user.shop;

import android.view.View;

/**
 * Holds no state and passes the click to the activity's toggleViewType.
 */
final class ShopProductFirstClickListener implements View.OnClickListener {
    final ShopProductActivity_ activity;

    ShopProductFirstClickListener(ShopProductActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.toggleViewType();
    }
}
