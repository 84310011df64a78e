/*
 * Closes the shop activity when its view is clicked, sending no request and saving nothing first.
 */
package mn.slide.ubshop.user.shop;

import android.view.View;

final class ShopCancelClickListener implements View.OnClickListener {
    final CreateShopActivity activity;

    ShopCancelClickListener(CreateShopActivity createShopActivity) {
        this.activity = createShopActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }

}
