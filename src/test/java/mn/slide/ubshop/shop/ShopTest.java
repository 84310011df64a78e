/*
 * Exercises the shop screens against TestServer: the all-shops list and map, a shop's detail tabs,
 * and rating a shop. Helpers create accounts, shops and branches through the HTTP API, sending
 * shops and branches as multipart bodies with an image part, as the app does. useSession puts a
 * session cookie and its user into the app, so screens act for that user. Screens are built with
 * Robolectric and polled with TestServer.waitFor until their data arrives. Other test classes use
 * the public helpers.
 */
package mn.slide.ubshop.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import mn.slide.ubshop.ApiHolder;
import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.UbShopApplication;
import mn.slide.ubshop.model.UserData;
import mn.slide.ubshop.news.NewsTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** All shops, a shop's detail tabs, rating a shop, the shops map. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /** A 1x1 PNG: the smallest real image to upload and to pick. */
    public static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** POSTs a multipart body as the app does for shops and branches, with one image part. */
    public static String multipart(String path, String cookie, Map<String, String> fields, String fileField) {
        // A nanoTime boundary gives each request its own separator.
        String boundary = "b" + System.nanoTime();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Each field becomes its own form-data part, in the map's order.
            for (Map.Entry<String, String> field : fields.entrySet()) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                        + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            // The image part is named by fileField and sent as logo.png with the PNG bytes, then
            // the closing boundary with a trailing "--" ends the body.
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField
                    + "\"; filename=\"logo.png\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(PNG);
            body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            // TestServer.start() supplies the base address the path is appended to.
            HttpURLConnection c = (HttpURLConnection) new URL(TestServer.start() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            c.setRequestProperty("Cookie", cookie);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toByteArray());
            }
            // The "\\A" delimiter makes the whole reply a single token. An error status makes
            // getInputStream throw, which ends up as IllegalStateException.
            return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens a shop in Darkhan for the session's user through the API (uname = name): the shop as /store/get gives it. */
    public static JsonObject store(String cookie, String name) {
        // LinkedHashMap keeps the parts in insertion order.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("name", name);
        fields.put("email", "shop@shop.example");
        fields.put("tel", "99112233");
        fields.put("tel2", "88112233");
        fields.put("description", "Гар утас, дагалдах хэрэгсэл");
        fields.put("website", "");
        fields.put("uname", name);
        // City 2. The info tab later shows the address, both phone numbers and the lat/lng used by
        // its map link.
        fields.put("city_id", "2");
        fields.put("lat", "47.9");
        fields.put("lng", "106.9");
        fields.put("address", "Сүхбаатар дүүрэг");
        TestServer.data(multipart("/store/register", cookie, fields, "file"));
        // The registration reply is only unwrapped, and the shop is then read from the user
        // record, as /user/logged returns it.
        return user(cookie).getAsJsonObject("store");
    }

    /** Adds a branch to the session user's shop through the API. */
    public static void branch(String cookie, String name, String tel) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("name", name);
        fields.put("tel", tel);
        fields.put("store_id", "0");
        fields.put("lat", "47.8");
        fields.put("lng", "106.8");
        fields.put("address", "Баянгол дүүрэг");
        TestServer.data(multipart("/branch/create", cookie, fields, "cover"));
    }

    /** The session's user as /user/logged gives it. */
    public static JsonObject user(String cookie) {
        // The unwrapped reply holds the user under a further "data" key.
        return TestServer.data(TestServer.post("/user/logged", cookie, "")).getAsJsonObject().getAsJsonObject("data");
    }

    /** The app takes this session and its user as it is now (e.g. with a shop), as a login does. */
    public static void useSession(String cookie) {
        // The cookie is set before the user is stored, so screens see a session and its user
        // together.
        UbShopApplication.getInstance().setCookie(cookie);
        UserData user = new Gson().fromJson(TestServer.data(TestServer.post("/user/logged", cookie, "")), UserData.class);
        // The user is saved under the "UBSHOP" holder, where the app reads the signed-in user.
        ApiHolder holder = ApiHolder.create(UbShopApplication.getInstance(), "UBSHOP");
        holder.put("user", user);
        holder.commit();
    }

    /** Signs the app out: a guest on a fresh session. */
    static void guest() {
        // A fresh session has no account, so the app behaves as for a guest.
        useSession(TestServer.session());
    }

    static String unique(String prefix) {
        return prefix + System.nanoTime();
    }

    /** The toolbar's navigation (back) button. */
    public static View navigation(android.support.v7.widget.Toolbar toolbar) {
        // The first ImageButton child of the toolbar is taken as the navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** Picks an item of the latest list dialog, as a tap on that row does. */
    public static void pick(int index) {
        android.widget.ListView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // The click uses an existing child view, so the rows must be laid out first.
        TestServer.waitFor(() -> list.getChildCount() > index);
        list.performItemClick(list.getChildAt(index), index, list.getAdapter().getItemId(index));
    }

    static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        // An array gives the lambda something it can write to. The last matching fragment with a
        // view wins, and the wait holds until one exists.
        Object[] found = new Object[1];
        TestServer.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    static ShopDetailActivity_ openShop(int storeId) {
        // The shop is chosen by the "storeID" extra. The wait holds until the screen has loaded
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity_.class).putExtra("storeID", storeId);
        ShopDetailActivity_ activity = Robolectric.buildActivity(ShopDetailActivity_.class, intent).setup().get();
        TestServer.waitFor(() -> activity.store != null);
        return activity;
    }

    @Test
    public void allShopsGridListsShopsAndOpensTheTappedOne() {
        store(TestServer.register(unique("owner") + "@shop.example", "secret"), unique("Гэрэл "));
        // The server's first shop on the first page is what the grid should show first.
        JsonObject first = TestServer.data(TestServer.post("/store/all", TestServer.session(), "{\"offset\":1,\"limit\":20}"))
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();

        ShopAllActivity_ activity = Robolectric.buildActivity(ShopAllActivity_.class).setup().get();
        assertEquals("Дэлгүүрүүд", activity.getTitle().toString());
        TestServer.waitFor(() -> activity.storeAdapter.getItemCount() > 0);
        // The hideable view is hidden once shops are listed.
        assertEquals(View.GONE, activity.hideableView.getVisibility());
        assertEquals(first.get("name").getAsString(), activity.storeAdapter.getStore(0).getName());

        NewsTest.row(activity.recyclerView.mRecyclerView, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.get("id").getAsInt(), detail.getIntExtra("storeID", 0));
    }

    @Test
    public void allShopsPagesOnWhileTheServerHasMore() {
        int count = TestServer.data(TestServer.post("/store/all", TestServer.session(), "{\"offset\":1,\"limit\":20}"))
                .getAsJsonObject().get("count").getAsInt();
        // Adds shops until the server has at least 22, more than one page of 20.
        for (int i = count; i < 22; i++) {
            store(TestServer.register(unique("many") + "@shop.example", "secret"), unique("Олон "));
        }
        int total = Math.max(count, 22);

        ShopAllActivity_ activity = Robolectric.buildActivity(ShopAllActivity_.class).setup().get();
        TestServer.waitFor(() -> activity.storeAdapter.getItemCount() >= 20);
        // After the first page, currentPage already holds at least the server's total count.
        assertTrue(activity.currentPage >= total);

        // The list scrolled to its end asks for the next pages until it holds the total.
        RecyclerView list = activity.recyclerView.mRecyclerView;
        // Each pass scrolls to the end to ask for another page, until the adapter holds as many
        // shops as currentPage.
        TestServer.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return activity.storeAdapter.getItemCount() == activity.currentPage;
        });
        // Compares every pair of shops, so a page loaded twice would show up as a repeated id.
        for (int i = 0; i < activity.currentPage; i++) {
            for (int j = 0; j < i; j++) {
                assertTrue(activity.storeAdapter.getStore(i).getId() != activity.storeAdapter.getStore(j).getId());
            }
        }
    }

    @Test
    public void shopDetailShowsItsInfoProductsAndBranches() {
        String cookie = TestServer.register(unique("detail") + "@shop.example", "secret");
        String name = unique("Номин ");
        int id = store(cookie, name).get("id").getAsInt();
        branch(cookie, "Салбар 1", "77001122");
        int product = TestServer.product(cookie, "Samsung S10", 11, 900000);

        ShopDetailActivity_ activity = openShop(id);
        assertEquals(name, activity.getTitle().toString());
        // The content container is hidden once the shop loads.
        assertEquals(View.GONE, activity.contentContainer.getVisibility());
        // Three tabs: info, all products (tab 1) and branches.
        assertEquals(3, activity.pager.getAdapter().getCount());
        assertEquals("Бүх бараа", activity.pager.getAdapter().getPageTitle(1));

        ShopInfoFragmentGenerated info = fragment(activity, ShopInfoFragmentGenerated.class);
        assertEquals(name, info.userNameText.getText().toString());
        // The shop link is built from the name sent as uname.
        assertEquals("https://www.store.example/" + name, info.insertProductText.getText().toString());
        // Both numbers joined with " , ".
        assertEquals("99112233 , 88112233", info.phoneText.getText().toString());
        assertEquals("Сүхбаатар дүүрэг", info.addressText.getText().toString());
        // The website was sent empty, and its row stays hidden.
        assertEquals(View.GONE, info.webLayout.getVisibility());
        assertEquals(View.GONE, info.editButton.getVisibility());

        StoreListFragment products = fragment(activity, StoreListFragment.class);
        TestServer.waitFor(() -> products.adapter.getAdapterItemCount() == 1);
        assertEquals(product, products.adapter.getItem(0).getId());

        // The branch tab's fragment may not exist until its page is selected.
        activity.pager.setCurrentItem(2);
        ShopBranchListFragmentGenerated branches = fragment(activity, ShopBranchListFragmentGenerated.class);
        assertEquals(1, branches.adapter.getItemCount());
        NewsTest.row(branches.branchList, 0).performClick();
        // The branch row opens a two-item dialog: item 0 dials the branch number, and item 1 opens
        // a maps URL with the branch's lat/lng (47.8, 106.8).
        pick(0);
        assertEquals("tel:77001122", shadowOf(activity).getNextStartedActivity().getDataString());
        NewsTest.row(branches.branchList, 0).performClick();
        pick(1);
        assertEquals("http://maps.google.com/maps?z=12&t=m&q=loc:47.8+106.8",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shopInfoButtonsCallMailAndMapTheShop() {
        String cookie = TestServer.register(unique("contact") + "@shop.example", "secret");
        int id = store(cookie, unique("Холбоо ")).get("id").getAsInt();
        ShopDetailActivity_ activity = openShop(id);
        ShopInfoFragmentGenerated info = fragment(activity, ShopInfoFragmentGenerated.class);

        // Two numbers: a chooser, whose second item dials tel2.
        info.getView().findViewById(R.id.callButton).performClick();
        // With two numbers a chooser appears, and item 1 dials tel2.
        pick(1);
        assertEquals("tel:88112233", shadowOf(activity).getNextStartedActivity().getDataString());

        info.getView().findViewById(R.id.mailButton).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("shop@shop.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        info.getView().findViewById(R.id.mapButton).performClick();
        // The map link uses the shop's lat/lng from registration.
        assertEquals("http://maps.google.com/maps?z=12&t=m&q=loc:47.9+106.9",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Taps the rate row of the shop's info tab: the rating dialog's bar, or null when none opens. */
    static RatingBar openRating(ShopDetailActivity_ activity) {
        ShopInfoFragmentGenerated info = fragment(activity, ShopInfoFragmentGenerated.class);
        // The dialog shown before the click is kept. If the latest dialog is still that one, or
        // there is none, nothing opened.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        info.getView().findViewById(R.id.storeView).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == before || dialog == null ? null : (RatingBar) dialog.findViewById(R.id.ratingBar);
    }

    @Test
    public void signedInUserRatesAnotherShopAndSeesTheNewAverage() {
        String owner = TestServer.register(unique("rated") + "@shop.example", "secret");
        int id = store(owner, unique("Үнэлгээ ")).get("id").getAsInt();
        String first = TestServer.register(unique("rater") + "@shop.example", "secret");
        // A first user rates the shop 5 through the API.
        TestServer.data(TestServer.post("/store/rate", first, "id=" + id + "&rate=5"));

        // A second, new user is signed in and rates through the screen.
        TestServer.signIn(unique("rater") + "@shop.example");
        ShopDetailActivity_ activity = openShop(id);
        RatingBar picker = openRating(activity);
        // Setting the rating submits it, and the dialog then closes.
        picker.setRating(3);
        MaterialDialog dialog = latestDialog();
        TestServer.waitFor(() -> !dialog.isShowing());

        // The server keeps this user's 3 beside the other 5: average 4, shown on the shop.
        ShopInfoFragmentGenerated info = fragment(activity, ShopInfoFragmentGenerated.class);
        // The two ratings 5 and 3 average to 4, which appears on the shop's bar and in /store/get.
        TestServer.waitFor(() -> info.ratingBar.getRating() == 4f);
        JsonObject store = TestServer.data(TestServer.post("/store/get", owner, "id=" + id)).getAsJsonObject();
        assertEquals(4.0, store.get("rate").getAsDouble(), 0.001);
    }

    @Test
    public void guestsAndOwnersGetNoRatingDialog() {
        String owner = TestServer.signIn(unique("own") + "@shop.example");
        int id = store(owner, unique("Өөрийн ")).get("id").getAsInt();
        // The owner's own shop offers no rating dialog.
        useSession(owner);
        assertNull(openRating(openShop(id)));

        // Nor does a guest's session.
        guest();
        assertNull(openRating(openShop(id)));
    }

    @Test
    public void shopsMapShowsItsMarkerAndFollowsGps() {
        ShopAllActivity_ all = Robolectric.buildActivity(ShopAllActivity_.class).setup().get();
        all.viewToggle.performClick();
        // The map screen is built from the intent the toggle started.
        ShopAllMapsActivity_ activity = Robolectric.buildActivity(ShopAllMapsActivity_.class, shadowOf(all).getNextStartedActivity()).setup().get();
        assertEquals("Дэлгүүрүүдийн байршил", activity.getSupportActionBar().getTitle().toString());
        SupportMapFragment map = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        // The map fragment's view is a TextView whose text lists what was drawn, including a
        // marker.
        String shown = ((android.widget.TextView) map.getView()).getText().toString();
        assertTrue(shown, shown.contains("Marker"));

        LocationManager locations = (LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.92);
        fix.setLongitude(106.92);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // Runs the posted location callback, which logs the fix under the "location" tag as
        // latitude and longitude.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("47.92 106.92", ShadowLog.getLogsForTag("location").get(0).msg);

        // The toolbar's back button finishes the screen.
        navigation(activity.toolbar).performClick();
        assertTrue(activity.isFinishing());
    }
}
