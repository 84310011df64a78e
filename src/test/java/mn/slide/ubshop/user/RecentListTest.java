/*
 * Robolectric test of the recently viewed list for a guest session. A seller's products are
 * fetched through the server under a separate guest session, and that session becomes the app's
 * cookie. The screen must then list each viewed product once, last viewed first, and open the
 * detail screen on a tap.
 */
package mn.slide.ubshop.user;

import static mn.slide.ubshop.user.MineProductTest.product;
import static mn.slide.ubshop.user.MineProductTest.row;
import static mn.slide.ubshop.user.MineProductTest.start;
import static mn.slide.ubshop.user.MineProductTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.UbShopApplication;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.product.ProductDetailActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recently viewed: no login gate, the session's views newest first, a tap opens the product. */
@RunWith(RobolectricTestRunner.class)
public class RecentListTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void guestSeesTheProductsViewedInItsSessionNewestFirstAndOpensOne() {
        String seller = TestServer.register("seller" + System.nanoTime() + "@list.example", "secret");
        int lamp = product(seller, "Viewed lamp", "user");
        int chair = product(seller, "Viewed chair", "user");
        // A session with no account: the list must work without a login.
        String guest = TestServer.session();
        // The app must send this cookie so the server returns this guest's views and not the
        // seller's.
        UbShopApplication.getInstance().setCookie(guest);
        TestServer.post("/product/get", guest, "id=" + lamp);
        TestServer.post("/product/get", guest, "id=" + chair);
        // Viewing the lamp again makes it the latest without adding a row: 2 rows, with lamp
        // first.
        TestServer.post("/product/get", guest, "id=" + lamp);

        RecentListActivity_ activity = start(RecentListActivity_.class, new Intent());
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 2);
        assertTrue(texts(row(activity.recyclerView.mRecyclerView, 0)).contains("Viewed lamp"));
        assertTrue(texts(row(activity.recyclerView.mRecyclerView, 1)).contains("Viewed chair"));
        // product() sets the description equal to the title, so descTextView shows the title text.
        assertEquals("Viewed lamp", ((TextView) row(activity.recyclerView.mRecyclerView, 0).findViewById(R.id.descTextView)).getText().toString());

        row(activity.recyclerView.mRecyclerView, 1).performClick();
        // Row 1 is the chair, which reaches the detail screen as the "product" parcel.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ProductDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(chair, ((Product) detail.getParcelableExtra("product")).getId());
    }
}
