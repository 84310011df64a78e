/*
 * Checks the screen of swap offers the user has sent. A fresh owner lists two products, and the
 * user offers two own products for the guitar and one for the drum. The test then walks the list
 * and the offer's detail screen, with its link to the owner's profile. It ends by withdrawing the
 * guitar offer with a long press and checking the server's count.
 */
package mn.slide.ubshop.user.change;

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

import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.model.User;
import mn.slide.ubshop.user.UserDetailActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Swap offers from me: the products I offered for, the offer in detail, and taking an offer back. */
@RunWith(RobolectricTestRunner.class)
public class ChangesFromMeTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void listsMyOffersShowsOneInDetailAndLongPressWithdrawsIt() {
        String ownerEmail = "owner" + System.nanoTime() + "@list.example";
        String owner = TestServer.register(ownerEmail, "secret");
        int guitar = product(owner, "Their guitar", "user");
        int drum = product(owner, "Their drum", "user");
        String me = user("offerer");
        int violin = product(me, "My violin", "user");
        int flute = product(me, "My flute", "user");
        // The body names the target under "id" and the offered products under "change_id": violin
        // and flute for the guitar, and flute alone for the drum.
        TestServer.data(TestServer.post("/product/addchange", me, "{\"id\":" + guitar + ",\"change_id\":[" + violin + "," + flute + "]}"));
        TestServer.data(TestServer.post("/product/addchange", me, "{\"id\":" + drum + ",\"change_id\":[" + flute + "]}"));

        ChangesFromMeActivity_ activity = start(ChangesFromMeActivity_.class, new Intent());
        TestServer.waitFor(() -> activity.adapter.getAdapterItemCount() == 2);
        // The test does not rely on the order of the two rows, so it finds the guitar's row by
        // product id.
        int guitarRow = activity.adapter.getItem(0).getProduct_id() == guitar ? 0 : 1;
        View row = row(activity.recyclerView.mRecyclerView, guitarRow);
        assertTrue(texts(row).contains("Their guitar"));
        // The row text carries the number 2, matching the two products offered for the guitar; the
        // collected texts serve as the failure message.
        assertTrue(texts(row).toString(), texts(row).contains("2 солих хүсэлт илгээсэн байна"));

        row.performClick();
        // The click starts the detail screen with "fromMe" set, and the test starts that same
        // intent itself, since Robolectric only records it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("fromMe", false));
        ChangesToMeDetailActivity_ detail = start(ChangesToMeDetailActivity_.class, intent);
        // Five children are expected: the owner's header at 0, the guitar at 1, and the offered
        // violin and flute at 3 and 4; child 2 is not checked.
        TestServer.waitFor(() -> detail.changeView.getChildCount() == 5);
        // The header's first text is the owner's email up to the "@".
        assertEquals(ownerEmail.split("@")[0], texts(detail.changeView.getChildAt(0)).get(0));
        assertTrue(texts(detail.changeView.getChildAt(1)).contains("Their guitar"));
        assertTrue(texts(detail.changeView.getChildAt(3)).contains("My violin"));
        assertTrue(texts(detail.changeView.getChildAt(4)).contains("My flute"));
        // Tapping the header opens the owner's profile, with that user passed as a parcel.
        detail.changeView.getChildAt(0).performClick();
        Intent seller = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserDetailActivity_.class.getName(), seller.getComponent().getClassName());
        assertEquals(ownerEmail, ((User) seller.getParcelableExtra("user")).getEmail());

        // Withdrawing the guitar offer leaves only the drum offer, both on screen and on the
        // server.
        row(activity.recyclerView.mRecyclerView, guitarRow).performLongClick();
        confirm();
        TestServer.waitFor(() -> activity.adapter.getAdapterItemCount() == 1);
        assertEquals(View.GONE, activity.hideView.getVisibility());
        assertEquals(drum, activity.adapter.getItem(0).getProduct_id());
        assertEquals(1, TestServer.data(TestServer.post("/product/changesFromMe", me, "{\"offset\":1,\"limit\":20}"))
                .getAsJsonObject().get("count").getAsInt());
    }
}
