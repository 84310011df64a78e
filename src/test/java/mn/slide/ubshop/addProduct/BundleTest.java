/*
 * Exercises the bundle screens against the local server: the bundle list, the multi-select of own
 * products, the bundle add/edit screen and the product chooser. The helpers read state from the UI
 * (rows of UltimateRecyclerView's inner list, dialogs found through ProductAddTest) and also
 * straight from the server's /bundle/all reply, so each step is checked on both sides. The
 * activities are chained by hand. Each started intent is taken from the shadow and used to build
 * the next activity, and results are handed back with receiveResult. Each test signs in a new
 * user, so that user's bundle list starts empty.
 */
package mn.slide.ubshop.addProduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.adapter.BundleAdapter;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.product.ChooseProductActivity_;
import mn.slide.ubshop.user.BundleProductActivity_;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Bundles of own products: list, create from 2..5 selected products, edit, remove a product, remove a bundle. */
@RunWith(RobolectricTestRunner.class)
public class BundleTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void clearQueuedMessages() {
        // Crouton and SuperToast queue messages across activities. Cancelling them before each
        // test keeps an earlier test's message from being read as this one's.
        Crouton.cancelAllCroutons();
        com.github.johnpersano.supertoasts.SuperToast.cancelAllSuperToasts();
    }

    // ------------------------------------------------------------------ helpers

    /** The rows a recycler shows, once laid out. */
    static RecyclerView list(Activity activity, int id) {
        // mRecyclerView is the RecyclerView inside UltimateRecyclerView, and its children are the
        // laid-out rows.
        return ((UltimateRecyclerView) activity.findViewById(id)).mRecyclerView;
    }

    static void tapRow(RecyclerView list, int position) {
        // position indexes laid-out children, not adapter items. The wait makes sure that child
        // exists before it is clicked.
        TestServer.waitFor(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
    }

    /**
     * Asks for the session user's bundles with offset 1 and limit 20 and returns the list array.
     * data() throws if the reply carries a non-empty error.
     */
    static JsonArray bundles(String cookie) {
        return TestServer.data(TestServer.post("/bundle/all", cookie, "{\"offset\":1,\"limit\":20}"))
                .getAsJsonObject().getAsJsonArray("list");
    }

    static int[] productIds(JsonObject bundle) {
        JsonArray items = bundle.getAsJsonArray("bundleProducts");
        int[] ids = new int[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i).getAsJsonObject().getAsJsonObject("product").get("id").getAsInt();
        }
        // Sorting makes the comparisons independent of the order in which the server lists a
        // bundle's products.
        java.util.Arrays.sort(ids);
        return ids;
    }

    static BundleProductActivity_ openBundles() {
        BundleProductActivity_ screen = Robolectric.buildActivity(BundleProductActivity_.class).setup().get();
        // hideView turning GONE is taken as the sign that the screen's first load has finished.
        TestServer.waitFor(() -> screen.findViewById(R.id.hideView).getVisibility() == View.GONE);
        return screen;
    }

    static BundleAdapter adapter(BundleProductActivity_ screen) {
        return (BundleAdapter) list(screen, R.id.recyclerView).getAdapter();
    }

    static void confirm(String content) {
        // Presses the positive button on the dialog that ProductAddTest.dialogSaying returns for
        // that text.
        MaterialDialog dialog = ProductAddTest.dialogSaying(content);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** A bundle of two own products made through the API: the cookie; the products' ids in ids. */
    static String sellerWithBundle(int[] ids, int price) {
        // Product i is priced 100000 × (i + 1), so with three ids the prices are 100000, 200000
        // and 300000, all in category 11. The bundle holds only ids[0] and ids[1], which leaves
        // ids[2] free for a test to add.
        String cookie = TestServer.signIn(ProductAddTest.email("bundler"));
        for (int i = 0; i < ids.length; i++) {
            ids[i] = TestServer.product(cookie, "Бараа " + i, 11, 100000 * (i + 1));
        }
        TestServer.data(TestServer.post("/bundle/create", cookie, "{\"price\":" + price + ",\"bundleProducts\":[{\"product_id\":"
                + ids[0] + "},{\"product_id\":" + ids[1] + "}]}"));
        return cookie;
    }

    // ------------------------------------------------------------------ bundles

    @Test
    public void bundleOfSelectedProductsIsCreatedAndListed() {
        // Three own products are created at 30000, 45000 and 15000. Only the first two are later
        // put in the bundle.
        String cookie = TestServer.signIn(ProductAddTest.email("bundler"));
        int first = TestServer.product(cookie, "Цамц", 21, 30000);
        int second = TestServer.product(cookie, "Өмд", 21, 45000);
        TestServer.product(cookie, "Малгай", 21, 15000);
        BundleProductActivity_ screen = openBundles();
        assertEquals(0, adapter(screen).getItemCount());

        screen.findViewById(R.id.baraaButton).performClick();
        // baraaButton opens the multi-select screen with a plain start, so its intent is read from
        // the started-activity queue.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MultiSelectProductActivity_.class.getName(), started.getComponent().getClassName());
        MultiSelectProductActivity_ select = Robolectric.buildActivity(MultiSelectProductActivity_.class, started).setup().get();
        assertEquals("Багц бараа нэмэх", select.getTitle().toString());
        TestServer.waitFor(() -> select.products != null && select.products.size() == 3);
        RecyclerView rows = list(select, R.id.mineproductList);
        // Newest first: Малгай, Өмд, Цамц.
        tapRow(rows, 1);
        select.addButton.performClick();
        ProductAddTest.dialogSaying("Багц бараанд 2 - с 5 хүртэлх бараа орох боломжтой");
        tapRow(rows, 2);
        select.addButton.performClick();
        ShadowActivity.IntentForResult add = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(BundleProductAddActivity_.class.getName(), add.intent.getComponent().getClassName());

        BundleProductAddActivity_ bundle = Robolectric.buildActivity(BundleProductAddActivity_.class, add.intent).setup().get();
        assertEquals("Багц бараа нэмэх", bundle.getTitle().toString());
        assertEquals(2, bundle.products.size());
        // The price is prefilled with the sum of the selected products, 45000 + 30000 = 75000,
        // shown with a thousands separator.
        assertEquals("75,000", bundle.priceField.getText().toString());
        // An empty price is refused with a crouton and nothing is saved. 70000 is then accepted,
        // and the screen finishes with RESULT_OK.
        bundle.priceField.setText("");
        bundle.addButton.performClick();
        assertEquals("Барааны үнээ оруулна уу", ProductAddTest.crouton(bundle));
        bundle.priceField.setText("70000");
        bundle.addButton.performClick();
        TestServer.waitFor(bundle::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bundle).getResultCode());
        // The result is delivered by hand, as the system would deliver it, and the select screen
        // finishes on RESULT_OK.
        shadowOf(select).receiveResult(add.intent, Activity.RESULT_OK, null);
        assertTrue(select.isFinishing());

        JsonArray saved = bundles(cookie);
        assertEquals(1, saved.size());
        assertEquals(70000, saved.get(0).getAsJsonObject().get("price").getAsInt());
        // productIds returns sorted ids, so the expected pair is built in ascending order too.
        int[] expected = {Math.min(first, second), Math.max(first, second)};
        assertTrue(java.util.Arrays.equals(expected, productIds(saved.get(0).getAsJsonObject())));

        // Back on the list, which reloads on resume.
        BundleProductActivity_ again = openBundles();
        // A fresh list screen loads from the server and should show the one saved bundle at 70000.
        TestServer.waitFor(() -> adapter(again).getItemCount() == 1);
        assertEquals(70000, adapter(again).getItem(0).getPrice());
    }

    @Test
    public void editingAddsAProductRefusesDuplicatesAndRemovesOne() {
        int[] ids = new int[3];
        // Gives a bundle of ids[0] and ids[1] priced 250000, with ids[2] as a third own product
        // outside it.
        String cookie = sellerWithBundle(ids, 250000);
        BundleProductActivity_ screen = openBundles();
        TestServer.waitFor(() -> adapter(screen).getItemCount() == 1);
        // Tapping a bundle row opens the add screen in edit mode, prefilled with the saved price
        // and products.
        tapRow(list(screen, R.id.recyclerView), 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(BundleProductAddActivity_.class.getName(), started.getComponent().getClassName());

        BundleProductAddActivity_ edit = Robolectric.buildActivity(BundleProductAddActivity_.class, started).setup().get();
        assertEquals("Багц бараа засах", edit.getTitle().toString());
        assertEquals("250,000", edit.priceField.getText().toString());
        assertEquals(2, edit.products.size());

        // Add: the product chooser offers only products not yet in the bundle.
        edit.findViewById(R.id.addProductButton).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(ChooseProductActivity_.class.getName(), choose.intent.getComponent().getClassName());
        ChooseProductActivity_ chooser = Robolectric.buildActivity(ChooseProductActivity_.class, choose.intent).setup().get();
        RecyclerView offered = list(chooser, R.id.recyclerView);
        // The chooser offers only ids[2], the one product not already in the bundle. Tapping it
        // sets it as the "product" extra of the result.
        tapRow(offered, 0);
        assertEquals(1, ((com.marshalchen.ultimaterecyclerview.UltimateViewAdapter) offered.getAdapter()).getAdapterItemCount());
        Intent chosen = shadowOf(chooser).getResultIntent();
        assertEquals(ids[2], ((Product) chosen.getParcelableExtra("product")).getId());
        shadowOf(edit).receiveResult(choose.intent, Activity.RESULT_OK, chosen);
        assertEquals(3, edit.products.size());
        // Adding a product resets the price to the sum of all three, 100000 + 200000 + 300000 =
        // 600000, in place of the saved 250000.
        assertEquals("600,000", edit.priceField.getText().toString());

        // The same product again is refused.
        shadowOf(edit).receiveResult(choose.intent, Activity.RESULT_OK, chosen);
        // Delivering the same chosen product again shows the duplicate dialog and leaves the count
        // at three.
        ProductAddTest.dialogSaying("Ижил бараа багц бараанд орох боломжгүй");
        assertEquals(3, edit.products.size());

        // Saving sends the edited bundle, and the server then lists three products in it.
        edit.addButton.performClick();
        TestServer.waitFor(edit::isFinishing);
        assertEquals(3, productIds(bundles(cookie).get(0).getAsJsonObject()).length);

        // Remove one product from the saved bundle, on the server at once.
        BundleProductActivity_ back = openBundles();
        TestServer.waitFor(() -> adapter(back).getItemCount() == 1);
        tapRow(list(back, R.id.recyclerView), 0);
        BundleProductAddActivity_ again = Robolectric.buildActivity(BundleProductAddActivity_.class,
                shadowOf(back).getNextStartedActivity()).setup().get();
        assertEquals(3, again.products.size());
        int removed = again.products.get(0).getId();
        // In edit mode, tapping a product row asks to remove it. On confirm, the removal goes to
        // the server straight away, with no save, and the screen's list drops to two.
        tapRow(list(again, R.id.mineproductList), 0);
        confirm("Энэ барааг багц бараанаас хасах уу");
        TestServer.waitFor(() -> again.products.size() == 2);
        int[] left = productIds(bundles(cookie).get(0).getAsJsonObject());
        assertEquals(2, left.length);
        // removed was products.get(0), the row tapped, so neither remaining id may equal it.
        assertTrue(left[0] != removed && left[1] != removed);
    }

    @Test
    public void newBundleNeedsTwoProductsAndFiveAtMost() {
        String cookie = TestServer.signIn(ProductAddTest.email("bundler"));
        java.util.ArrayList<Product> picked = new java.util.ArrayList<>();
        // Six products at 1000 each. Five go straight into the "products" extra, and the sixth is
        // kept back to try adding.
        for (int i = 0; i < 6; i++) {
            picked.add(ProductAddTest.appProduct(cookie, TestServer.product(cookie, "Бараа " + i, 21, 1000)));
        }
        Product sixth = picked.remove(5);
        BundleProductAddActivity_ bundle = Robolectric.buildActivity(BundleProductAddActivity_.class,
                new Intent().putParcelableArrayListExtra("products", picked)).setup().get();
        // The prefilled price is 5 × 1000 = 5000.
        assertEquals("5,000", bundle.priceField.getText().toString());
        bundle.findViewById(R.id.addProductButton).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(bundle).getNextStartedActivityForResult();
        // An unsaved bundle passes bundle_id -1 to the chooser, and the default of 0 would show
        // the extra was missing.
        assertEquals(-1, choose.intent.getIntExtra("bundle_id", 0));
        // A sixth product is refused with the at-most-five dialog, and the count stays at five.
        shadowOf(bundle).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().putExtra("product", sixth));
        ProductAddTest.dialogSaying("Багц бараанд хамгийн ихдээ 5 бараа орох боломжтой");
        assertEquals(5, bundle.products.size());

        // Removing from a bundle not yet saved stays on the screen.
        RecyclerView rows = list(bundle, R.id.mineproductList);
        // The loop runs for left = 5, 4, 3, 2 and takes the count from 5 down to 1. On an unsaved
        // bundle each removal only changes the local list and price, and the screen stays open.
        // After four removals the price is 1 × 1000 = 1000.
        for (int left = 5; left > 1; left--) {
            tapRow(rows, 0);
            confirm("Энэ барааг багц бараанаас хасах уу");
            assertEquals(left - 1, bundle.products.size());
        }
        assertEquals("1,000", bundle.priceField.getText().toString());
        // Saving a single product shows the at-least-two dialog, and no bundle reaches the server.
        bundle.addButton.performClick();
        ProductAddTest.dialogSaying("Таны багцалж зарах барааны тоо 2 ба түүнээс дээш байх ёстойг анхаарна уу");
        assertEquals(0, bundles(cookie).size());
    }

    @Test
    public void longPressRemovesABundle() {
        int[] ids = new int[2];
        String cookie = sellerWithBundle(ids, 99000);
        BundleProductActivity_ screen = openBundles();
        TestServer.waitFor(() -> adapter(screen).getItemCount() == 1);
        RecyclerView rows = list(screen, R.id.recyclerView);
        TestServer.waitFor(() -> rows.getChildCount() > 0);
        // A long press, not a click, leads to the delete dialog. After confirming, the list
        // empties, the server holds no bundle and no edit screen was started.
        rows.getChildAt(0).performLongClick();
        confirm("Багц барааг устгах");
        TestServer.waitFor(() -> adapter(screen).getItemCount() == 0);
        assertEquals(0, bundles(cookie).size());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
