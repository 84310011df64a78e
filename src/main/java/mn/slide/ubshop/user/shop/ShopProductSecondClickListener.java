package mn.slide.ubshop.user.shop;

import android.view.View;

/**
 * Holds no state and passes the click to the activity's showLoader.
 */
final class ShopProductSecondClickListener implements View.OnClickListener {
    final ShopProductActivity_ activity;

    ShopProductSecondClickListener(ShopProductActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.showLoader();
    }
}
