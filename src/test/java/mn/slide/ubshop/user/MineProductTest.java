/*
 * Robolectric tests that drive the My products screen against a running TestServer and, through it
 * and its sibling list screens, the behaviour the list activities share: the list/grid toggle kept
 * in a preference, paging on scroll, the offline retry panel and the drawer's login gate. Each
 * test makes its own signed-in user and products over HTTP and starts a screen with setup() so it
 * is visible and laid out. It then polls with TestServer.waitFor until an adapter reaches an
 * expected count, and only then asserts. The public static helpers are imported by other list
 * tests, so their behaviour must stay stable.
 */
package mn.slide.ubshop.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.product.ProductDetailActivity_;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** My products, and what every list screen of BaseListActivity shares: view type, paging, offline, login gate. */
@RunWith(RobolectricTestRunner.class)
public class MineProductTest {
    @BeforeClass
    public static void server() {
        // One server serves every test of the class, so each test creates its own user to keep its
        // data apart from the others.
        TestServer.start();
    }

    /** SuperToast keeps one queue for the JVM: empty it, so a toast of an earlier test is not waited for. */
    @Before
    public void noToasts() {
        com.github.johnpersano.supertoasts.SuperToast.cancelAllSuperToasts();
    }

    // ------------------------------------------------------------ helpers shared by tlists' tests

    /** Signs the app in as a new user: the session cookie. */
    public static String user(String tag) {
        // System.nanoTime in the address gives each call a new account, so a test's lists hold
        // only the products that test creates.
        return TestServer.signIn(tag + System.nanoTime() + "@list.example");
    }

    /** Creates a product of the session's user with the given provider ("user" or "store"): its id. */
    public static int product(String cookie, String title, String provider) {
        // The title is pasted into the JSON as is, so it must not contain a double quote or
        // backslash. The description repeats the title, and the new id is read from the object
        // that TestServer.data unwraps.
        return TestServer.data(TestServer.post("/product/create", cookie, "{\"title\":\"" + title
                + "\",\"description\":\"" + title + "\",\"price\":\"1000\",\"person_tel\":\"99112233\","
                + "\"relation_id\":1,\"city_id\":1,\"condition\":\"new\",\"sale_type\":\"sell\",\"provider\":\""
                + provider + "\"}")).getAsJsonObject().get("id").getAsInt();
    }

    /** Starts a screen, visible, so its lists lay out. */
    public static <A extends Activity> A start(Class<A> screen, Intent intent) {
        // setup() runs create, start and resume and makes the window visible, which RecyclerView
        // needs before it lays out any rows.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The laid-out row at an adapter position, once the list shows it. */
    public static View row(RecyclerView list, int position) {
        // The holder is looked up a second time because the polling lambda cannot hand its value
        // out.
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every text shown in a view tree. */
    public static List<String> texts(View view) {
        // Walks depth first, with a parent's text before its children's; any TextView subclass,
        // such as a Button or EditText, counts too.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Waits until a toast (a window that is no screen's and no dialog's) shows this text. */
    public static void toast(String text) {
        WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        TestServer.waitFor(() -> {
            for (View window : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
                // Activity and dialog windows have a DecorView as their root, so skipping those
                // leaves toast windows. List.contains uses equals, so one TextView must hold
                // exactly this text.
                if (!window.getClass().getSimpleName().equals("DecorView") && texts(window).contains(text)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Scrolls a list to its end, as a user reaching the bottom does (load more fires there). */
    public static void scrollToEnd(RecyclerView list) {
        // Waits for at least one laid-out row, since scrolling a list with no children does
        // nothing.
        TestServer.waitFor(() -> list.getChildCount() > 0);
        // 1000000 px is far past any list's height; RecyclerView stops the scroll at its last row,
        // which is where the screen is expected to fire load more.
        list.scrollBy(0, 1000000);
    }

    /** Takes the device off line or back on. */
    public static void online(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network leaves the device with no connection; on installs a connected
        // Wi-Fi network.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Taps the drawer item with this name. */
    public static void drawerItem(Activity activity, String name) {
        // A one-element array, because the lambda can only capture effectively final locals; it
        // writes the found view into this slot.
        View[] item = new View[1];
        // Searches the whole window, drawer included, on every poll until a row with the name has
        // been laid out.
        TestServer.waitFor(() -> (item[0] = find(activity.getWindow().getDecorView(), name)) != null);
        item[0].performClick();
    }

    /** The row of a list (RecyclerView) that shows this text. */
    private static View find(View view, String text) {
        // Only direct children of a RecyclerView count, so a match is a whole row and not the
        // TextView inside it. The first match in depth-first order wins.
        if (view.getParent() instanceof RecyclerView && texts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next screen the activity starts, once it starts one. */
    public static Intent next(Activity activity) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the entry, so a second call returns the following start,
        // or null.
        TestServer.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Answers the last dialog with its positive button. */
    public static MaterialDialog confirm() {
        // Throws ClassCastException if the latest dialog is not a MaterialDialog; performClick
        // runs the positive callback at once.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return dialog;
    }

    // ------------------------------------------------------------ tests

    @Test
    public void listsMyProductsOpensOneAndRemovesAnotherOnLongPress() {
        // The store-provider product is created so the test can show it is left out: the screen
        // must count just the two "user" products.
        String cookie = user("mine");
        int older = product(cookie, "Old lamp", "user");
        int newer = product(cookie, "New chair", "user");
        product(cookie, "Shop desk", "store");

        MineProductActivity_ activity = start(MineProductActivity_.class, new Intent());
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 2);
        // Once the data has arrived, the spinner must be hidden.
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        // Newest first: New chair, created last, sits at position 0.
        View first = row(activity.recyclerView.mRecyclerView, 0);
        assertTrue(texts(first).toString(), texts(first).contains("New chair"));

        first.performClick();
        // A tap opens the detail screen with startActivityForResult and request code 10000,
        // passing the Product parcel under "product".
        org.robolectric.shadows.ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProductDetailActivity_.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(10000, detail.requestCode);
        assertEquals(newer, ((mn.slide.ubshop.model.Product) detail.intent.getParcelableExtra("product")).getId());

        // Position 1 is Old lamp. After a long press and a positive answer it must be gone both
        // from the adapter and from the server, which then answers product_not_found.
        row(activity.recyclerView.mRecyclerView, 1).performLongClick();
        confirm();
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 1);
        assertEquals(newer, activity.listAdapter.getItem(0).getId());
        assertTrue(TestServer.post("/product/get", cookie, "id=" + older).contains("product_not_found"));
    }

    @Test
    public void detailResultDropsTheReturnedProductOrReloadsWithoutOne() {
        String cookie = user("result");
        int lamp = product(cookie, "Lamp", "user");
        product(cookie, "Chair", "user");
        MineProductActivity_ activity = start(MineProductActivity_.class, new Intent());
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 2);
        // Row 1 is Lamp, the older of the two.
        row(activity.recyclerView.mRecyclerView, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;

        // A RESULT_OK that carries a product under "data" drops that product from the adapter at
        // once, so the count is asserted without waiting.
        Intent removed = new Intent().putExtra("data", (android.os.Parcelable) detail.getParcelableExtra("product"));
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, removed);
        assertEquals(1, activity.listAdapter.getAdapterItemCount());
        assertTrue(activity.listAdapter.getItem(0).getId() != lamp);

        product(cookie, "Table", "user");
        // With no extra the screen reloads from the server. Lamp was only dropped locally, so
        // Lamp, Chair and the new Table give 3.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, new Intent());
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 3);
    }

    @Test
    public void viewTypeToggleShowsGridStoresItAndOtherListsOpenInIt() {
        String cookie = user("grid");
        product(cookie, "Lamp", "user");
        MineProductActivity_ activity = start(MineProductActivity_.class, new Intent());
        // The screen is expected to open in list view.
        assertTrue(activity.recyclerView.mRecyclerView.getAdapter() == activity.listAdapter);

        // The toggle swaps both the adapter and the layout manager and writes the chosen ViewType
        // value to the VIEWTYPE preference.
        activity.viewToggleButton.performClick();
        assertTrue(activity.recyclerView.mRecyclerView.getAdapter() == activity.gridAdapter);
        assertTrue(activity.recyclerView.mRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(ViewType.GRID.getValue(), AppUtils.getPrefInt(activity, "VIEWTYPE"));
        TestServer.waitFor(() -> activity.gridAdapter.getAdapterItemCount() == 1);
        assertTrue(texts(row(activity.recyclerView.mRecyclerView, 0)).contains("Lamp"));

        // A different list screen reads the same VIEWTYPE preference, so it opens in grid.
        // Toggling it back writes LIST for every screen.
        WishListActivity_ wishes = start(WishListActivity_.class, new Intent());
        assertTrue(wishes.recyclerView.mRecyclerView.getAdapter() == wishes.gridAdapter);
        wishes.viewToggleButton.performClick();
        assertTrue(wishes.recyclerView.mRecyclerView.getAdapter() == wishes.listAdapter);
        assertEquals(ViewType.LIST.getValue(), AppUtils.getPrefInt(activity, "VIEWTYPE"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAllAreShown() {
        String cookie = user("paging");
        // 23 products: the first request fills 20, and the scroll to the end fetches the remaining
        // 3.
        for (int i = 1; i <= 23; i++) {
            product(cookie, "Item " + i, "user");
        }
        MineProductActivity_ activity = start(MineProductActivity_.class, new Intent());
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 20);
        assertEquals(23, activity.page);

        scrollToEnd(activity.recyclerView.mRecyclerView);
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 23);
        scrollToEnd(activity.recyclerView.mRecyclerView);
        // Because the list is newest first, the last row, position 22, is Item 1, the first
        // product created.
        assertTrue(texts(row(activity.recyclerView.mRecyclerView, 22)).contains("Item 1"));
        // Each page reaches both adapters, so the grid adapter also holds all 23 although list
        // view is showing.
        assertEquals(23, activity.gridAdapter.getAdapterItemCount());
    }

    @Test
    public void offlineShowsRetryPanelAndRetryLoadsOnceBackOnline() {
        String cookie = user("offline");
        product(cookie, "Lamp", "user");
        online(false);
        MineProductActivity_ activity = start(MineProductActivity_.class, new Intent());
        // With no network, starting the screen shows the check_internet toast and the retry panel
        // (contentLayout) instead of the spinner.
        toast(activity.getString(R.string.check_internet));
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        assertEquals(View.GONE, activity.loadingView.getVisibility());

        online(true);
        // tryAgain swaps the two panels before its request ends, so both checks pass without
        // waiting.
        activity.findViewById(R.id.tryAgain).performClick();
        assertEquals(View.GONE, activity.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 1);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void drawerOpensLoginGatedListsOnlyForASignedInUser() {
        // The recent list has no login gate, so a guest can open it and reach the drawer.
        RecentListActivity_ guest = start(RecentListActivity_.class, new Intent());
        drawerItem(guest, guest.getString(R.string.mineProduct));
        // For a guest, the item shows this toast, starts LoginActivity and finishes the current
        // screen.
        toast("Нэвтэрсэн байх шаардлагатай.");
        assertEquals(LoginActivity_.class.getName(), next(guest).getComponent().getClassName());
        assertTrue(guest.isFinishing());

        // user() sets the app's session, so the next screen sees a signed-in user.
        user("drawer");
        RecentListActivity_ member = start(RecentListActivity_.class, new Intent());
        drawerItem(member, member.getString(R.string.mineProduct));
        // A member gets My products itself, and the drawer screen still finishes.
        assertEquals(MineProductActivity_.class.getName(), next(member).getComponent().getClassName());
        assertTrue(member.isFinishing());
    }

    @Test
    public void storeOwnersDrawerOpensTheShopProducts() {
        user("owner");
        // Edits the saved "user" entry so the signed-in user owns a Store. The change is committed
        // before the screen starts, and the drawer must then offer the shop products item.
        mn.slide.ubshop.ApiHolder store = mn.slide.ubshop.ApiHolder.create(RuntimeEnvironment.getApplication(), "UBSHOP");
        mn.slide.ubshop.model.UserData owner = store.get("user", mn.slide.ubshop.model.UserData.class);
        owner.getData().setStore(new mn.slide.ubshop.model.Store());
        store.put("user", owner);
        store.commit();

        RecentListActivity_ activity = start(RecentListActivity_.class, new Intent());
        drawerItem(activity, activity.getString(R.string.shopProduct));
        assertEquals(mn.slide.ubshop.user.shop.ShopProductActivity_.class.getName(), next(activity).getComponent().getClassName());
    }
}
