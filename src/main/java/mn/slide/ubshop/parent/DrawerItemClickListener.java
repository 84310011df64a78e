/*
 * Routes drawer clicks from BaseActivity.setupDrawer by item identifier. Home (1), recent (6) and
 * editor choice (15) open without any sign-in check and finish the current screen. The personal
 * pages go through openPage, which requires a stored user. The phone and mail items start an
 * external dial or email intent and keep the current screen.
 */
package mn.slide.ubshop.parent;

import android.content.Intent;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;

import mn.slide.ubshop.HomeActivity_;
import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.news.NewsActivity_;
import mn.slide.ubshop.user.BundleProductActivity_;
import mn.slide.ubshop.user.MineProductActivity_;
import mn.slide.ubshop.user.RecentListActivity_;
import mn.slide.ubshop.user.WishListActivity_;
import mn.slide.ubshop.user.change.ChangesFromMeActivity_;
import mn.slide.ubshop.user.change.ChangesToMeActivity_;
import mn.slide.ubshop.user.shop.MyShopActivity_;
import mn.slide.ubshop.user.shop.ShopProductActivity_;
import mn.slide.ubshop.user.subscription.SubsListActivity_;

final class DrawerItemClickListener implements Drawer.OnDrawerItemClickListener {

    final BaseActivity activity;

    DrawerItemClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemClick(View v, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem item) {
        // Each identifier matches at most one of the independent checks below; an identifier with
        // no case starts nothing.
        long identifier = item.getIdentifier();

        if (identifier == 1L) {
            Intent intent = new Intent(activity, HomeActivity_.class);
            activity.startActivity(intent);
            activity.finish();
        }
        if (identifier == 3L) {
            activity.openPage(MineProductActivity_.class);
        }
        if (identifier == 4L) {
            activity.openPage(ChangesToMeActivity_.class);
        }
        if (identifier == 5L) {
            activity.openPage(ChangesFromMeActivity_.class);
        }
        if (identifier == 6L) {
            Intent intent = new Intent(activity, RecentListActivity_.class);
            activity.startActivity(intent);
            activity.finish();
        }
        if (identifier == 7L) {
            activity.openPage(WishListActivity_.class);
        }
        if (identifier == 8L) {
            activity.openPage(BundleProductActivity_.class);
        }
        if (identifier == 9L) {
            activity.openPage(SubsListActivity_.class);
        }
        if (identifier == 10L) {
            // If no app can take the intent, or building it throws, the exception is dropped and
            // nothing happens; this screen is not finished.
            try {
                Intent intent = AppUtils.dialIntent("99990000");
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
        if (identifier == 11L) {
            try {
                Intent intent = AppUtils.emailIntent("info@shop.example");
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
        if (identifier == 13L) {
            activity.openPage(MyShopActivity_.class);
        }
        if (identifier == 14L) {
            activity.openPage(ShopProductActivity_.class);
        }
        if (identifier == 15L) {
            Intent intent = new Intent(activity, NewsActivity_.class);
            activity.startActivity(intent);
            activity.finish();
        }
        // Returned for every item, including ones with no case, to tell the drawer the click was
        // handled.
        return true;
    }
}
