/*
 * Checks the screen of swap offers that other users sent for the user's own products. The user
 * owns a bike and a kettle, and two fresh users make offers for the bike only: one with two
 * products, one with a single product. The test expects one row, then a detail screen where each
 * offerer's header is followed by that offerer's products. Taps on a header and on a product must
 * open the profile and the product screens.
 */
package mn.slide.ubshop.user.change;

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

import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.User;
import mn.slide.ubshop.product.ProductDetailActivity_;
import mn.slide.ubshop.user.UserDetailActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Swap offers to me: my products with offer counts, and per product each offerer with the offered products. */
@RunWith(RobolectricTestRunner.class)
public class ChangesToMeTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** A new user who offers these own new products for the target: the user's email. */
    static String offer(int target, String... titles) {
        // Each offerer is a new account with a time-based email, so runs against the shared server
        // never reuse an account.
        String email = "offerer" + System.nanoTime() + "@list.example";
        String cookie = TestServer.register(email, "secret");
        StringBuilder ids = new StringBuilder();
        for (String title : titles) {
            // Builds a comma-separated id list and skips the separator before the first id, so
            // titles giving products 12 and 13 yield "12,13".
            ids.append(ids.length() == 0 ? "" : ",").append(product(cookie, title, "user"));
        }
        // One call offers all of the new products for the target, and the caller gets back the
        // email to match against headers.
        TestServer.data(TestServer.post("/product/addchange", cookie, "{\"id\":" + target + ",\"change_id\":[" + ids + "]}"));
        return email;
    }

    @Test
    public void listsMyProductsWithOffersAndShowsEachOffererWithTheOfferedProducts() {
        String me = user("owner");
        int bike = product(me, "My bike", "user");
        // The kettle gets no offer and must not be listed, so exactly one row is expected.
        product(me, "My kettle", "user");
        String first = offer(bike, "Offered skates", "Offered helmet");
        String second = offer(bike, "Offered scooter");

        ChangesToMeActivity_ activity = start(ChangesToMeActivity_.class, new Intent());
        TestServer.waitFor(() -> activity.adapter.getAdapterItemCount() == 1);
        assertEquals(View.GONE, activity.hideView.getVisibility());
        View row = row(activity.recyclerView.mRecyclerView, 0);
        assertTrue(texts(row).contains("My bike"));
        // Two offerers sent three products in all, and the row shows the number 2, so the count
        // follows the offerers.
        assertTrue(texts(row).toString(), texts(row).contains("2 солих хүсэлт ирсэн байна"));

        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangesToMeDetailActivity_.class.getName(), intent.getComponent().getClassName());
        ChangesToMeDetailActivity_ detail = start(ChangesToMeDetailActivity_.class, intent);
        // Five children are expected: the first offerer's header at 0 with that offerer's products
        // from 1, then the second offerer's header at 3 and the scooter at 4.
        TestServer.waitFor(() -> detail.changeView.getChildCount() == 5);
        assertEquals(View.GONE, detail.hideView.getVisibility());
        assertEquals(first.split("@")[0], texts(detail.changeView.getChildAt(0)).get(0));
        // The skates and the helmet come in no fixed order, so child 1 may hold either one.
        assertTrue(texts(detail.changeView.getChildAt(1)).contains("Offered skates") || texts(detail.changeView.getChildAt(1)).contains("Offered helmet"));
        assertEquals(second.split("@")[0], texts(detail.changeView.getChildAt(3)).get(0));
        assertTrue(texts(detail.changeView.getChildAt(4)).contains("Offered scooter"));

        // Tapping the second offerer's header opens that user's profile.
        detail.changeView.getChildAt(3).performClick();
        Intent offerer = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserDetailActivity_.class.getName(), offerer.getComponent().getClassName());
        assertEquals(second, ((User) offerer.getParcelableExtra("user")).getEmail());
        // Tapping an offered product opens its detail screen with the product as a parcel.
        detail.changeView.getChildAt(4).performClick();
        Intent product = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductDetailActivity_.class.getName(), product.getComponent().getClassName());
        assertEquals("Offered scooter", ((Product) product.getParcelableExtra("product")).getTitle());
    }
}
