/*
 * Drives the wish list screen end to end against the shared test server. A fresh user wishes two
 * products, and the screen must list them newest first. A tap must open the product's detail
 * screen for a result. A long press and a confirmation must remove one wish, both on screen and on
 * the server.
 */
package mn.slide.ubshop.user;

import static mn.slide.ubshop.user.MineProductTest.confirm;
import static mn.slide.ubshop.user.MineProductTest.product;
import static mn.slide.ubshop.user.MineProductTest.row;
import static mn.slide.ubshop.user.MineProductTest.start;
import static mn.slide.ubshop.user.MineProductTest.texts;
import static mn.slide.ubshop.user.MineProductTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.product.ProductDetailActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Wish list: the user's wishes newest first, a tap opens one, a long press takes one off. */
@RunWith(RobolectricTestRunner.class)
public class WishListTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void listsWishesOpensOneAndLongPressRemovesOne() {
        String seller = TestServer.register("seller" + System.nanoTime() + "@list.example", "secret");
        // Both products come from one fresh seller; the radio is wished first and the clock
        // second, which fixes the expected row order below.
        int radio = product(seller, "Wished radio", "user");
        int clock = product(seller, "Wished clock", "user");
        String cookie = user("wish");
        TestServer.data(TestServer.post("/product/addWish", cookie, "id=" + radio));
        TestServer.data(TestServer.post("/product/addWish", cookie, "id=" + clock));

        WishListActivity_ activity = start(WishListActivity_.class, new Intent());
        // Loading is asynchronous, so the test polls until both wishes reach the adapter before it
        // reads any row.
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 2);
        // Row 0 holds the clock, the later wish, so the list puts the newest wish first.
        assertTrue(texts(row(activity.recyclerView.mRecyclerView, 0)).contains("Wished clock"));

        // Row 1 is therefore the radio; its detail screen is started for a result and must carry
        // that product under the "product" extra.
        row(activity.recyclerView.mRecyclerView, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ProductDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(radio, ((Product) detail.getParcelableExtra("product")).getId());

        // Long-pressing the clock must raise a dialog with the expected text, and confirm()
        // accepts it.
        row(activity.recyclerView.mRecyclerView, 0).performLongClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Дараа үзэх бараанаас хасах"));
        confirm();
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 1);
        // Once the removal is done, the loading view must be hidden again.
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(radio, activity.listAdapter.getItem(0).getProduct().getId());
        // The server agrees that the user's wish list now counts one entry.
        assertEquals(1, TestServer.data(TestServer.post("/product/wishList", cookie, "{\"offset\":1,\"limit\":20}"))
                .getAsJsonObject().get("count").getAsInt());
    }
}
