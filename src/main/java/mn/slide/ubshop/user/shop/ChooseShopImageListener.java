package mn.slide.ubshop.user.shop;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.q;

/**
 * Handles a pick from the image source list on the shop form. Only index 1 takes the first path.
 */
final class ChooseShopImageListener implements q {

    final CreateShopActivity activity;

    ChooseShopImageListener(CreateShopActivity createShopActivity) {
        activity = createShopActivity;
    }

    @Override
    public void a(h dialog, int which) {
        // Item 1 picks one image source, every other item the other one
        if (which == 1) {
            CreateShopActivity.access$4500(activity);
        } else {
            CreateShopActivity.access$5000(activity);
        }

    }
}
