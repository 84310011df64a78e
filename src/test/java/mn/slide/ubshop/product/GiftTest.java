/*
 * Robolectric tests in which a product's owner attaches another of his products as a gift and then
 * detaches it. Adding goes from the detail screen's add-gift button to ChooseProductActivity_ with
 * request code 1001. Removing goes to RemoveGiftActivity_ with request code 1004, followed by a
 * confirmation dialog. Each started screen is built separately from the captured intent, and its
 * result is handed back to the detail screen by hand through receiveResult. The helper gifts reads
 * the server's current gift list, so the tests check both the menu and the stored data.
 */
package mn.slide.ubshop.product;

import static mn.slide.ubshop.product.ProductDetailTest.detail;
import static mn.slide.ubshop.product.ProductDetailTest.dialog;
import static mn.slide.ubshop.product.ProductDetailTest.email;
import static mn.slide.ubshop.product.ProductDetailTest.fetch;
import static mn.slide.ubshop.product.ProductDetailTest.header;
import static mn.slide.ubshop.product.ProductDetailTest.inMenu;
import static mn.slide.ubshop.product.ProductDetailTest.open;
import static mn.slide.ubshop.product.ProductDetailTest.signIn;
import static mn.slide.ubshop.product.ProductDetailTest.toasts;
import static mn.slide.ubshop.product.ProductDetailTest.waitDialog;
import static mn.slide.ubshop.product.ProductDetailTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.github.johnpersano.supertoasts.SuperToast;
import com.google.gson.JsonArray;

import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.model.Product;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The owner adds a gift chosen from his products (ChooseProductActivity_) and removes it (RemoveGiftActivity_). */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void noToasts() {
        SuperToast.cancelAllSuperToasts();
    }

    /**
     * Takes the "gifts" array from the product that fetch returns for this cookie.
     */
    static JsonArray gifts(String cookie, int id) {
        return fetch(cookie, id).getAsJsonArray("gifts");
    }

    @Test
    public void ownerAddsGiftChosenFromOwnOtherProducts() {
        String me = signIn(email("giver"), false);
        int gift = TestServer.product(me, "Чихэвч", 11, 15000);
        int id = TestServer.product(me, "Утас", 11, 900000);
        // Another user's product exists on the server so the test can show that the chooser leaves
        // it out.
        TestServer.product(TestServer.register(email("other"), "secret"), "Бусдын бараа", 11, 1000);
        ProductDetailActivity_ activity = open(detail(id));
        // With no gift attached, only the add button is offered.
        assertTrue(inMenu(activity.addGiftButton));
        assertFalse(inMenu(activity.removeGiftButton));

        activity.addGiftButton.performClick();
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, choose.requestCode);
        ChooseProductActivity_ chooser = Robolectric.buildActivity(ChooseProductActivity_.class, choose.intent).setup().get();
        assertEquals("Бэлэг сонгох", chooser.getTitle().toString());
        // Waits for both adapter items and laid-out rows, because the click below needs a child
        // view to exist.
        TestServer.waitFor(() -> chooser.listAdapter.getAdapterItemCount() > 0 && chooser.recyclerView.mRecyclerView.getChildCount() > 0);
        // The chooser lists only the gift. The owner's product being edited and the other user's
        // product are both excluded.
        assertEquals(1, chooser.listAdapter.getAdapterItemCount());
        assertEquals(gift, chooser.listAdapter.getItem(0).getId());
        chooser.recyclerView.mRecyclerView.getChildAt(0).performClick();
        // Picking a row finishes the chooser, with the chosen Product in the "product" extra of
        // its result.
        assertTrue(chooser.isFinishing());
        Intent picked = shadowOf(chooser).getResultIntent();
        assertEquals(gift, ((Product) picked.getParcelableExtra("product")).getId());

        // Delivers the chooser's result for request 1001, which makes the detail screen attach the
        // gift.
        shadowOf(activity).receiveResult(choose.intent, Activity.RESULT_OK, picked);
        waitToast("Бараанд бэлэг амжилттай нэмэгдлээ");
        // After the refresh the remove button is offered and the header shows its gifts section.
        TestServer.waitFor(() -> inMenu(activity.removeGiftButton));
        assertEquals(View.VISIBLE, header(activity).giftsSection.getVisibility());
        assertEquals(gift, gifts(me, id).get(0).getAsJsonObject().getAsJsonObject("gift").get("id").getAsInt());

        // Reopening the chooser with the same intent now lists nothing, because the gift already
        // attached is excluded too.
        ChooseProductActivity_ again = Robolectric.buildActivity(ChooseProductActivity_.class, choose.intent).setup().get();
        TestServer.waitFor(() -> again.loadingView.getVisibility() == View.GONE);
        assertEquals(0, again.listAdapter.getAdapterItemCount());
    }

    @Test
    public void ownerRemovesGiftAfterConfirmation() {
        String me = signIn(email("giver"), false);
        int gift = TestServer.product(me, "Бүрхүүл", 11, 5000);
        int id = TestServer.product(me, "Таблет", 11, 700000);
        // The gift is attached directly on the server, so this test starts at removal.
        TestServer.data(TestServer.post("/product/addGift", me, "id=" + id + "&gift_id=" + gift));
        ProductDetailActivity_ activity = open(detail(id));

        activity.removeGiftButton.performClick();
        ShadowActivity.IntentForResult remove = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1004, remove.requestCode);
        RemoveGiftActivity_ screen = Robolectric.buildActivity(RemoveGiftActivity_.class, remove.intent).setup().get();
        assertEquals("Бэлэг хасах", screen.getTitle().toString());
        // The single row is the one attached gift.
        TestServer.waitFor(() -> screen.recyclerView.mRecyclerView.getChildCount() == 1);
        screen.recyclerView.mRecyclerView.getChildAt(0).performClick();
        // The confirmation text includes the gift product's title.
        assertEquals("Та \"Бүрхүүл\" борообс хасахдаа итгэлтэй байна уу", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();

        waitToast("Бэлэг амжилттай хаслаа");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(0, gifts(me, id).size());

        shadowOf(activity).receiveResult(remove.intent, Activity.RESULT_OK, null);
        // After the reload the remove button is GONE and the gifts section is hidden.
        TestServer.waitFor(() -> !inMenu(activity.removeGiftButton));
        assertEquals(View.GONE, header(activity).giftsSection.getVisibility());
    }

    @Test
    public void removingGiftWithEndedSessionAsksToSignInAgain() {
        String me = signIn(email("giver"), false);
        int gift = TestServer.product(me, "Цэнэглэгч", 11, 8000);
        int id = TestServer.product(me, "Зөөврийн", 11, 2000000);
        TestServer.data(TestServer.post("/product/addGift", me, "id=" + id + "&gift_id=" + gift));
        ProductDetailActivity_ activity = open(detail(id));
        activity.removeGiftButton.performClick();
        RemoveGiftActivity_ screen = Robolectric.buildActivity(RemoveGiftActivity_.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        TestServer.waitFor(() -> screen.recyclerView.mRecyclerView.getChildCount() == 1);

        // Logging out on the server ends the session while the app still holds the cookie, so the
        // confirmed removal is refused.
        TestServer.post("/user/logout", me, "");
        screen.recyclerView.mRecyclerView.getChildAt(0).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // The refusal asks the user to sign in again. There is no success toast, the screen stays
        // open, and both the list and the server keep the one gift.
        waitDialog("Та дахин нэвтэрнэ үү");
        assertFalse(toasts().contains("Бэлэг амжилттай хаслаа"));
        assertFalse(screen.isFinishing());
        assertEquals(1, screen.listAdapter.getAdapterItemCount());
        assertEquals(1, gifts(me, id).size());
    }
}
