package mn.slide.ubshop.addProduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.UbShopApplication;
import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.product.ProductDetailActivity_;
import mn.slide.ubshop.product.SelectCategoryActivity_;
import mn.slide.ubshop.search.SearchActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J31: add a product for sale with photos, and edit it. */
@RunWith(RobolectricTestRunner.class)
public class ProductAddTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    // ------------------------------------------------------------------ helpers

    static String email(String who) {
        return who + System.nanoTime() + "@shop.mn";
    }

    static ProductAddActivity_ open(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        ProductAddActivity_ activity = Robolectric.buildActivity(ProductAddActivity_.class, intent).setup().get();
        TestServer.waitFor(() -> activity.citySpinner.getAdapter() != null && !activity.eventCheckBoxes.isEmpty()
                && activity.progressLayout.getVisibility() == View.GONE);
        return activity;
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The text of the Crouton banner on the screen, then clears it ("" when none). */
    static String crouton(Activity activity) {
        idle(50);
        TextView text = find(activity.getWindow().getDecorView(), 257);
        Crouton.cancelAllCroutons();
        idle(50);
        return text == null ? "" : text.getText().toString();
    }

    private static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the category along the path of row positions, through SelectCategoryActivity_ as a user would. */
    static void pickCategory(ProductAddActivity_ activity, int... rows) {
        activity.categoryInput.performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectCategoryActivity_.class.getName(), started.getComponent().getClassName());
        SelectCategoryActivity_ select = Robolectric.buildActivity(SelectCategoryActivity_.class, started).setup().get();
        android.widget.ListView list = (android.widget.ListView) select.findViewById(R.id.listView);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int row : rows) {
            list.performItemClick(null, row, 0);
        }
        assertTrue(select.isFinishing());
        int components = activity.componentContainer.getChildCount();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        TestServer.waitFor(() -> activity.componentInputs.size() > 0 || activity.unusedLayout.getVisibility() == View.GONE);
    }

    static EditText componentInput(ProductAddActivity activity, String name) {
        for (Component component : activity.componentInputs.keySet()) {
            if (component.getName().equals(name)) {
                return (EditText) activity.componentInputs.get(component);
            }
        }
        throw new AssertionError("no component " + name);
    }

    /** Chooses an option of a select component through its dialog. */
    static void choose(ProductAddActivity activity, String component, int option) {
        componentInput(activity, component).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        clickItem(dialog, option);
    }

    static void clickItem(MaterialDialog dialog, int position) {
        android.widget.ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle(10);
    }

    /** Adds a photo from the gallery: the image chooser's dialog, then the gallery's result with a small image file. */
    static void addPhoto(ProductAddActivity_ activity) throws Exception {
        activity.cancelButton.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        clickItem(dialog, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(291, pick.requestCode);
        File image = File.createTempFile("photo", ".jpg");
        image.deleteOnExit();
        java.awt.image.BufferedImage pixels = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ImageIO.write(pixels, "jpg", image);
        int before = activity.imageAdapter.getItemCount();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        TestServer.waitFor(() -> activity.imageAdapter.getItemCount() == before + 1
                && !activity.imageAdapter.getImages().get(before).isUploading);
    }

    static void fill(ProductAddActivity_ activity, String title, String price, String phone) {
        activity.titleInput.setText(title);
        activity.descriptionInput.setText(title + " тайлбар");
        activity.priceInput.setText(price);
        activity.phoneInput.setText(phone);
    }

    static JsonObject serverProduct(String cookie, int id) {
        return TestServer.data(TestServer.post("/product/get", cookie, "id=" + id)).getAsJsonObject();
    }

    /** Receives the live product events the app posts on its bus. */
    public static final class Events {
        final AtomicReference<Product> product = new AtomicReference<>();

        public void onEvent(Product p) {
            product.set(p);
        }
    }

    static boolean socketConnected() {
        try {
            java.lang.reflect.Field field = UbShopApplication.class.getDeclaredField("socket");
            field.setAccessible(true);
            Object socket = field.get(UbShopApplication.getInstance());
            return socket != null && (Boolean) socket.getClass().getMethod("connected").invoke(socket);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ------------------------------------------------------------------ J31

    @Test
    public void newProductWithPhotoIsCreatedOnServerAndBroadcast() throws Exception {
        String cookie = TestServer.signIn(email("seller"));
        ProductAddActivity_ activity = open(new Intent());
        assertEquals(activity.getString(R.string.titleAddProduct), activity.submitButton.getText().toString());
        pickCategory(activity, 0, 1);
        assertEquals("Гар утас", activity.categoryInput.getText().toString());
        assertEquals(2, activity.componentInputs.size());
        fill(activity, "iPhone 7", "850000", "99112233");
        choose(activity, "Брэнд", 1);
        componentInput(activity, "Санах ой").setText("128");
        addPhoto(activity);
        assertTrue(activity.imageAdapter.getImages().get(0).productImage.isIs_main());

        Events events = new Events();
        de.greenrobot.event.EventBus.getDefault().register(events);
        try {
            TestServer.waitFor(ProductAddTest::socketConnected);
            SearchActivity_ search = Robolectric.buildActivity(SearchActivity_.class).get();
            UbShopApplication.getInstance().setCurrentActivity(search);
            activity.submitButton.performClick();
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                    && ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE) != null
                    && "OK".contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).getText())
                    && events.product.get() != null);
        } finally {
            de.greenrobot.event.EventBus.getDefault().unregister(events);
        }
        assertEquals("iPhone 7", events.product.get().getTitle());

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Product shown = detail.getParcelableExtra("product");
        assertEquals(events.product.get().getId(), shown.getId());

        JsonObject saved = serverProduct(cookie, shown.getId());
        assertEquals("iPhone 7", saved.get("title").getAsString());
        assertEquals(850000L, saved.get("price").getAsLong());
        assertEquals(11, saved.get("relation_id").getAsInt());
        assertEquals("user", saved.get("provider").getAsString());
        assertEquals(1, saved.getAsJsonArray("productImages").size());
        assertTrue(saved.getAsJsonArray("productImages").get(0).getAsJsonObject().get("is_main").getAsBoolean());
        assertEquals(2, saved.getAsJsonArray("productComponents").size());
        // The seller had no phone: the form's phone was saved to the profile.
        JsonObject me = TestServer.data(TestServer.post("/user/logged", cookie, "")).getAsJsonObject().getAsJsonObject("data");
        assertEquals("99112233", me.get("tel").getAsString());
    }
}
