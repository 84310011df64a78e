/*
 * Robolectric tests of the shop product screen against the shared TestServer, which is started
 * once for the class. Each test makes its own user and products through the server and starts
 * ShopProductActivity_. It polls until the list adapter holds the expected count, then checks row
 * order, a tap, a long-press removal or paging. A removal is confirmed afterwards with a server
 * call.
 */
package mn.slide.ubshop.user.shop;

import static mn.slide.ubshop.user.MineProductTest.confirm;
import static mn.slide.ubshop.user.MineProductTest.product;
import static mn.slide.ubshop.user.MineProductTest.row;
import static mn.slide.ubshop.user.MineProductTest.scrollToEnd;
import static mn.slide.ubshop.user.MineProductTest.start;
import static mn.slide.ubshop.user.MineProductTest.texts;
import static mn.slide.ubshop.user.MineProductTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.product.ProductDetailActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My shop's products: the store provider's products, opened and removed as in my products, paged to the end. */
@RunWith(RobolectricTestRunner.class)
public class ShopProductTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void listsOnlyShopProductsOpensOneAndRemovesOneOnLongPress() {
        String cookie = user("shop");
        // A product of type user sits beside the two of type store, so the later count of 2 shows
        // that it is left out of the list.
        product(cookie, "Own bike", "user");
        int desk = product(cookie, "Shop desk", "store");
        int shelf = product(cookie, "Shop shelf", "store");

        ShopProductActivity_ activity = start(ShopProductActivity_.class, new Intent());
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 2);
        // The shelf, created last, sits in row 0, so the list shows the newest product first.
        assertTrue(texts(row(activity.recyclerView.mRecyclerView, 0)).contains("Shop shelf"));
        assertTrue(texts(row(activity.recyclerView.mRecyclerView, 1)).contains("Shop desk"));

        row(activity.recyclerView.mRecyclerView, 1).performClick();
        // The tap starts the detail screen for a result, and only that screen's target class is
        // checked.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ProductDetailActivity_.class.getName(), detail.getComponent().getClassName());

        // Row 0 is the shelf, so the confirmed long press should leave only the desk and make the
        // server answer product_not_found for the shelf.
        row(activity.recyclerView.mRecyclerView, 0).performLongClick();
        confirm();
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 1);
        assertEquals(desk, activity.listAdapter.getItem(0).getId());
        assertTrue(TestServer.post("/product/get", cookie, "id=" + shelf).contains("product_not_found"));
    }

    @Test
    public void scrollingPagesThroughEveryShopProduct() {
        String cookie = user("shoppages");
        // 41 products give pages of 20, 20 and 1, so the second scroll must load a short last
        // page.
        for (int i = 1; i <= 41; i++) {
            product(cookie, "Stock " + i, "store");
        }
        ShopProductActivity_ activity = start(ShopProductActivity_.class, new Intent());
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 20);
        scrollToEnd(activity.recyclerView.mRecyclerView);
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 40);
        scrollToEnd(activity.recyclerView.mRecyclerView);
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 41);
        // Index 40, the last row, holds the first product made, which matches the newest-first
        // order.
        assertEquals("Stock 1", activity.listAdapter.getItem(40).getTitle());
    }
}
