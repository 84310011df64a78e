/*
 * Robolectric tests of the user detail screen, which takes a User parcel under "user" and shows an
 * info fragment and a StoreListFragment of that user's products. Each test registers sellers with
 * seller, reads them back with userOf and opens the screen through open, which waits until the
 * info fragment is bound. Rating is tried as another signed-in user, as a guest and as the seller
 * themselves. Calling is tried with two numbers, with one and with none. Helpers from LoginTest
 * start screens, find dialogs, pick items and close screens after each test.
 */
package mn.slide.ubshop.user;

import static mn.slide.ubshop.user.LoginTest.email;
import static mn.slide.ubshop.user.LoginTest.start;
import static mn.slide.ubshop.user.LoginTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.johnpersano.supertoasts.SuperToast;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ProductListAdapter;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.User;
import mn.slide.ubshop.shop.StoreListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** View / rate a user: UserDetailActivity_ with its info and products tabs. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void fresh() {
        // SuperToast's queue outlives a single test; emptying it lets waitForText see only this
        // test's toast.
        SuperToast.cancelAllSuperToasts();
    }

    @After
    public void close() {
        LoginTest.closeAll();
    }

    /** The server's user of a session. */
    static JsonObject userOf(String cookie) {
        // /user/logged nests the user under data, inside the outer envelope that TestServer.data
        // unwraps.
        return TestServer.data(TestServer.post("/user/logged", cookie, "")).getAsJsonObject().getAsJsonObject("data");
    }

    /** A seller registered on its own session, with a profile: its cookie. */
    static String seller(String tel, String tel2) {
        String cookie = TestServer.register(email("seller"), "pw");
        // A null phone is left out of the JSON, so the profile has no such field; the address is
        // always set.
        TestServer.data(TestServer.post("/user/update_profile", cookie, "{" + (tel == null ? "" : "\"tel\":\"" + tel + "\",")
                + (tel2 == null ? "" : "\"tel2\":\"" + tel2 + "\",") + "\"address\":\"Street\"}"));
        return cookie;
    }

    static UserDetailActivity_ open(String sellerCookie) {
        // The server's JSON is parsed straight into the app's User model, which is then passed as
        // the parcel the screen expects.
        User user = new Gson().fromJson(userOf(sellerCookie), User.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity_.class).putExtra("user", user);
        UserDetailActivity_ screen = start(UserDetailActivity_.class, intent);
        // Returns only once the info fragment exists and its views are bound, since the tests read
        // nameView and click its buttons right after.
        TestServer.waitFor(() -> info(screen) != null && info(screen).nameView != null);
        return screen;
    }

    static <T extends Fragment> T fragment(UserDetailActivity_ screen, Class<T> type) {
        // The first attached fragment of the type wins; returns null if none is attached yet.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static UserDetailFragment info(UserDetailActivity_ screen) {
        return fragment(screen, UserDetailFragment.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void userPageShowsTheSellerAndTheirProducts() {
        String cookie = seller("99112233", null);
        String email = userOf(cookie).get("email").getAsString();
        TestServer.product(cookie, "Lamp " + System.nanoTime(), 11, 5000);
        int id = TestServer.product(cookie, "Chair " + System.nanoTime(), 11, 7000);

        UserDetailActivity_ screen = open(cookie);
        // The profile sets no name, so the title and the name view are expected to show the part
        // of the email before "@".
        String name = email.split("@")[0];
        assertEquals(name, screen.getTitle().toString());
        assertEquals(name, info(screen).nameView.getText().toString());
        assertEquals(email, info(screen).phoneView.getText().toString());

        StoreListFragment tab = fragment(screen, StoreListFragment.class);
        ProductListAdapter<Product> products = (ProductListAdapter<Product>) ((UltimateRecyclerView) tab.getView()
                .findViewById(R.id.recyclerView)).getAdapter();
        // Both products must load; the chair is found by id because the test asserts no order.
        TestServer.waitFor(() -> products.getItems().size() == 2);
        boolean found = false;
        for (Product p : products.getItems()) {
            found |= p.getId() == id;
        }
        assertTrue(found);
    }

    @Test
    public void loggedInVisitorRatesTheSellerAndSeesTheNewAverage() {
        String cookie = seller(null, null);
        int sellerId = userOf(cookie).get("id").getAsInt();
        String other = TestServer.register(email("other"), "pw");
        // Another user rates 1 first, so the average after the visitor's 4 differs from 4 itself.
        TestServer.data(TestServer.post("/user/rate", other, "id=" + sellerId + "&rate=1"));
        // The app is signed in as a third user, neither the seller nor the earlier rater, so the
        // rate dialog may open.
        TestServer.signIn(email("rater"));

        UserDetailActivity_ screen = open(cookie);
        info(screen).getView().findViewById(R.id.storeView).performClick();
        // No button is pressed: setting the stars alone is expected to send the rating and close
        // the dialog.
        MaterialDialog dialog = LoginTest.latestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);

        // The bar is expected to show 3 while the stored average is 2.5.
        TestServer.waitFor(() -> !dialog.isShowing() && info(screen).ratingBar.getRating() == 3f);
        // (1 + 4) / 2, the visitor's 4 kept.
        TestServer.waitFor(() -> Math.abs(userOf(cookie).get("rate").getAsFloat() - 2.5f) < 0.01);
    }

    @Test
    public void guestAndTheUserThemselvesCannotRate() {
        String cookie = seller(null, null);
        // With no user saved in the app, clicking must open no dialog at all.
        UserDetailActivity_ guestView = open(cookie);
        info(guestView).getView().findViewById(R.id.storeView).performClick();
        assertNull(LoginTest.latestDialog());

        // The cookie and the saved user are both set to the seller, so the screen shows their own
        // profile; it must still open no dialog, and the rate stays 0.
        mn.slide.ubshop.UbShopApplication.getInstance().setCookie(cookie);
        mn.slide.ubshop.ApiHolder store = mn.slide.ubshop.ApiHolder.create(RuntimeEnvironment.getApplication(), "UBSHOP");
        store.put("user", new Gson().fromJson(TestServer.data(TestServer.post("/user/logged", cookie, "")),
                mn.slide.ubshop.model.UserData.class));
        store.commit();
        UserDetailActivity_ ownView = open(cookie);
        info(ownView).getView().findViewById(R.id.storeView).performClick();
        assertNull(LoginTest.latestDialog());
        assertEquals(0f, userOf(cookie).get("rate").getAsFloat(), 0.01);
    }

    @Test
    public void callAndMailReachTheSellersNumbersAndAddress() {
        String cookie = seller("99112233", "88112233");
        UserDetailActivity_ screen = open(cookie);
        UserDetailFragment info = info(screen);
        info.getView().findViewById(R.id.callButton).performClick();
        // With two numbers the call button offers a choice; item 1 is tel2, which is dialled with
        // ACTION_DIAL.
        LoginTest.chooseItem(1);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:88112233", dial.getDataString());

        info.getView().findViewById(R.id.mailButton).performClick();
        // The mail button sends ACTION_SEND with the seller's email as the first EXTRA_EMAIL
        // address.
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(userOf(cookie).get("email").getAsString(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        UserDetailActivity_ secondOnly = open(seller(null, "88112233"));
        // With only tel2 there is no choice to make: the button dials it straight away.
        info(secondOnly).getView().findViewById(R.id.callButton).performClick();
        assertEquals("tel:88112233", shadowOf(secondOnly).getNextStartedActivity().getDataString());

        UserDetailActivity_ noPhone = open(seller(null, null));
        info(noPhone).getView().findViewById(R.id.callButton).performClick();
        // With no number the screen shows this toast and starts nothing.
        waitForText("Бараа борлуулагчийн утасны дугаар олдсонгүй");
        assertNull(shadowOf(noPhone).getNextStartedActivity());
    }
}
