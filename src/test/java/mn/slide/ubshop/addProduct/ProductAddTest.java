/*
 * Drives the product-add form (ProductAddActivity_) under Robolectric against a TestServer started
 * once for the class. It covers new listings, validation order, photos, map location, editing,
 * guest codes, copying another seller's product and store branches. Each test sets a session
 * first, then opens the form through open or openFromHome, which wait until the form has finished
 * loading. It then acts as a user would through views, dialogs and the results of the screens the
 * form starts, and most tests read the saved product back from the server. Queued banners and
 * toasts are cleared before each test, and the application's socket.io client is closed after it.
 */
package mn.slide.ubshop.addProduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import mn.slide.ubshop.HomeActivity_;
import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.UbShopApplication;
import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.product.ProductDetailActivity_;
import mn.slide.ubshop.product.SelectCategoryActivity_;
import mn.slide.ubshop.search.SearchActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Add a product for sale with photos, and edit it. */
@RunWith(RobolectricTestRunner.class)
public class ProductAddTest {
    /**
     * Starts the shared server once for the whole class; multipart later uses the return value of
     * TestServer.start as the base URL that paths are appended to.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** Banners and toasts queue app-wide: clear what an earlier test left queued. */
    @Before
    public void clearQueuedMessages() {
        Crouton.cancelAllCroutons();
        // SuperToasts show in windows of their own and are cancelled separately from Crouton
        // banners; windowTexts reads those windows.
        com.github.johnpersano.supertoasts.SuperToast.cancelAllSuperToasts();
    }

    // ------------------------------------------------------------------ helpers

    static String email(String who) {
        // System.nanoTime makes each address new, so every call signs in or registers a user with
        // no earlier products; productCount relies on that when it expects 0 or 1.
        return who + System.nanoTime() + "@shop.mn";
    }

    /**
     * Builds the form through create, start and resume, then blocks until it has a city adapter
     * and event check boxes and has hidden its progress layout; reading fields before that would
     * race the form's loading.
     */
    static ProductAddActivity_ open(Intent intent) {
        // Robolectric makes bindService for this action return false, so the ads identifier
        // service never reports a connection.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        ProductAddActivity_ activity = Robolectric.buildActivity(ProductAddActivity_.class, intent).setup().get();
        TestServer.waitFor(() -> activity.citySpinner.getAdapter() != null && !activity.eventCheckBoxes.isEmpty()
                && activity.progressLayout.getVisibility() == View.GONE);
        return activity;
    }

    /** The new-product form as home's add button opens it. */
    static ProductAddActivity_ openFromHome() {
        ActivityController<HomeActivity_> home = Robolectric.buildActivity(HomeActivity_.class).setup();
        // In Robolectric the click only records the started intent; the form is then built from
        // that same intent, so it gets exactly the extras home sends.
        home.get().findViewById(R.id.addButton).performClick();
        Intent form = shadowOf(home.get()).getNextStartedActivity();
        // Pauses home as it would be once the form covers it.
        home.pause();
        return open(form);
    }

    /**
     * Runs main-looper tasks due within the given time and advances Robolectric's clock by that
     * much, so delayed posts take place.
     */
    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The text of the Crouton banner on the screen, then clears it ("" when none). */
    static String crouton(Activity activity) {
        // Lets the banner be attached before it is searched for.
        idle(50);
        // The banner's text view is found by this fixed id anywhere in the window's view tree.
        TextView text = find(activity.getWindow().getDecorView(), 257);
        // Cancelling and idling again removes the banner, so the next call sees only a banner
        // raised after this one.
        Crouton.cancelAllCroutons();
        idle(50);
        return text == null ? "" : text.getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView with the id in child order, or null. A
     * view with the id that is not a TextView is passed over, and its children are still searched.
     */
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
    static void pickCategory(ProductAddActivity_ activity, int components, int... rows) {
        // Clicking the category field must start SelectCategoryActivity_ for a result. That screen
        // is built from the exact started intent, so receiveResult can match the reply back to the
        // request.
        activity.categoryInput.performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectCategoryActivity_.class.getName(), started.getComponent().getClassName());
        SelectCategoryActivity_ select = Robolectric.buildActivity(SelectCategoryActivity_.class, started).setup().get();
        android.widget.ListView list = (android.widget.ListView) select.findViewById(R.id.listView);
        // Waits for the category list to load before clicking rows.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Each row position picks an entry at the next level: rows 0 then 1 reach the category
        // shown as Гар утас. After the last row the selector must finish by itself.
        for (int row : rows) {
            list.performItemClick(null, row, 0);
        }
        assertTrue(select.isFinishing());
        // Hands the selector's result intent to the form as its onActivityResult would receive it.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // When the category has components, waits until the form shows that many inputs; the first
        // test passes 2, for brand and memory.
        if (components > 0) {
            TestServer.waitFor(() -> activity.componentInputs.size() == components);
        } else {
            // With no component count to wait on, the form simply gets 300 ms of wall-clock time
            // to handle the result.
            long end = System.currentTimeMillis() + 300;
            TestServer.waitFor(() -> System.currentTimeMillis() > end);
        }
    }

    /**
     * Finds the input of the named component by a linear scan of the form's component map. A
     * missing name fails with an AssertionError naming it.
     */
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
        // Clicking a select component's input opens a MaterialDialog of its options, and the
        // latest dialog is taken to be that one.
        componentInput(activity, component).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        clickItem(dialog, option);
    }

    static void clickItem(MaterialDialog dialog, int position) {
        // The row view comes from the list's own adapter, so the click reaches the dialog's item
        // listener with a real view; the position doubles as the id.
        android.widget.ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Lets the dialog's selection callback run on the main looper.
        idle(10);
    }

    /** Chooses a photo in the gallery: the image chooser's dialog, then the gallery's result with a small image file. */
    static void pickPhoto(ProductAddActivity_ activity) throws Exception {
        // On this form, cancelButton opens the image chooser dialog. Its first item starts the
        // gallery pick that the next lines check.
        activity.cancelButton.performClick();
        clickItem((MaterialDialog) ShadowDialog.getLatestDialog(), 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The form must ask with GET_CONTENT under request code 291; receiveResult below answers
        // that same intent.
        assertEquals(291, pick.requestCode);
        // An 8 by 8 black JPEG written by ImageIO gives the app a real, small image to decode and
        // upload; the temp file is removed when the JVM exits.
        File image = File.createTempFile("photo", ".jpg");
        image.deleteOnExit();
        ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", image);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** Adds a photo and waits until the app has uploaded it. */
    static void addPhoto(ProductAddActivity_ activity) throws Exception {
        // Counts rows first so the waits know which row is new. For example, with 3 photos it
        // waits for 4 rows and then watches row 3.
        int before = activity.imageAdapter.getItemCount();
        pickPhoto(activity);
        TestServer.waitFor(() -> activity.imageAdapter.getItemCount() == before + 1);
        // Scrolls the new row into view so it is laid out before its upload flag is polled.
        imageRow(activity, before);
        // isUploading turning false ends the wait; tests that submit right after addPhoto rely on
        // the upload being done.
        TestServer.waitFor(() -> !activity.imageAdapter.getImages().get(before).isUploading);
    }

    /** The image strip's row at a position, scrolled into view. */
    static View imageRow(ProductAddActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // is scrolled and the looper idled first.
        activity.imageList.scrollToPosition(position);
        idle(50);
        return activity.imageList.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sets the four free-text fields. The description is derived from the title, so every filled
     * form passes the description check.
     */
    static void fill(ProductAddActivity_ activity, String title, String price, String phone) {
        activity.titleInput.setText(title);
        activity.descriptionInput.setText(title + " тайлбар");
        // The price input reformats digits with thousands separators: 850000 is read back as
        // 850,000.
        activity.priceInput.setText(price);
        activity.phoneInput.setText(phone);
    }

    /**
     * Reads a product as the server stores it, by id, under the given cookie's session.
     */
    static JsonObject serverProduct(String cookie, int id) {
        return TestServer.data(TestServer.post("/product/get", cookie, "id=" + id)).getAsJsonObject();
    }


    /**
     * Date pattern with milliseconds and a literal trailing Z. It turns server JSON into Product
     * objects that can be put into intents like the app's own.
     */
    static final com.google.gson.Gson GSON = new com.google.gson.GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();

    /** A product as the app reads it from /product/get. */
    static Product appProduct(String cookie, int id) {
        return GSON.fromJson(serverProduct(cookie, id), Product.class);
    }

    /** POSTs multipart form data with one small image under fileField, as the app's uploads do: the reply. */
    static String multipart(String path, String cookie, String fileField, String... fields) throws Exception {
        // The nanoTime-based boundary separates the parts. Fields are name and value pairs in
        // turn.
        String boundary = "b" + System.nanoTime();
        // The URL is the return value of TestServer.start with the path appended.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(TestServer.start() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        c.setRequestProperty("Cookie", cookie);
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        // Writes one text part per pair. The condition i + 1 < length drops a trailing name that
        // has no value: five arguments give two parts.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n"
                    + fields[i + 1] + "\r\n").getBytes("UTF-8"));
        }
        // The file part comes last, named by fileField with filename a.jpg, and holds an 8 by 8
        // JPEG written straight into the body.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField
                + "\"; filename=\"a.jpg\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
        ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", body);
        // The closing boundary carries two extra dashes, which ends the multipart body.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        // The body is built in memory and written in one go; the stream is closed before the reply
        // is read.
        try (java.io.OutputStream out = c.getOutputStream()) {
            body.writeTo(out);
        }
        // The \A delimiter matches only the start of input, so next returns the whole reply as one
        // string; an empty reply would make next throw.
        return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** A phone of brand Apple with one main image, created through the API: its id. */
    static int phoneWithImage(String cookie, String title) throws Exception {
        // Uploads the image flagged as main and keeps the id the server assigns; the create call
        // references it under productImages.
        int image = TestServer.data(multipart("/product/image_upload", cookie, "file", "is_main", "true"))
                .getAsJsonObject().get("id").getAsInt();
        // relation_id 11 is the category the first test saves through selector path 0, 1. The
        // components are 101 with a select value and 102 with the number 64; the edit test reads
        // them back as brand and memory. The description wraps the title in bold tags.
        return TestServer.data(TestServer.post("/product/create", cookie, "{\"title\":\"" + title + "\",\"description\":\"<b>" + title
                + "</b>\",\"price\":\"500000\",\"person_tel\":\"99112233\",\"relation_id\":11,\"city_id\":1,\"condition\":\"used\","
                + "\"sale_type\":\"sell\",\"provider\":\"user\",\"productImages\":[{\"id\":" + image + "}],"
                + "\"productComponents\":[{\"component_id\":101,\"component_val_id\":1012},{\"component_id\":102,\"val_number\":64}]}"))
                .getAsJsonObject().get("id").getAsInt();
    }

    /** The latest dialog, once it is a MaterialDialog whose content is the given text. */
    static MaterialDialog dialogSaying(String content) {
        // Polls because the dialog follows an asynchronous reply. Each check reads the latest
        // dialog anew, since a newer dialog can replace the one seen before.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView() != null
                && content.contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText()));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the share dialog of a created product and confirms it: the screen started next. */
    static Intent confirmShare(ProductAddActivity activity) {
        // The share dialog is told apart from other dialogs by its custom view containing the
        // share button.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView() != null
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.facebookShareBtn) != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Returns the intent of the next screen started after the positive button, or null if none
        // was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts shown in windows of their own (SuperToast). */
    static String windowTexts() {
        // SuperToast texts sit in windows of their own, outside the activity's view tree, so
        // crouton cannot see them.
        idle(50);
        StringBuilder out = new StringBuilder();
        try {
            // WindowManagerGlobal keeps every attached root view in its private mViews list.
            // Reading that list by reflection reaches all windows, the activity's included.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object view : (java.util.List<?>) views.get(instance)) {
                texts((View) view, out);
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test at once instead of yielding an empty text.
            throw new AssertionError(e);
        }
        return out.toString();
    }

    /**
     * Appends the text of every TextView under the view in depth-first order, each followed by a
     * newline.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Asks for the session user's products and returns the total count the server reports; the
     * tests compare it to 0 or 1.
     */
    static int productCount(String cookie) {
        return TestServer.data(TestServer.post("/product/all_by_user", cookie, "{\"offset\":1,\"limit\":20}"))
                .getAsJsonObject().get("count").getAsInt();
    }


    /** Signs a new user in who owns a store with two branches: the cookie. */
    static String storeOwner() throws Exception {
        // The store name gets a nanoTime suffix, so its uname and email differ on every run.
        String cookie = TestServer.signIn(email("owner"));
        String uname = "shop" + System.nanoTime();
        // Registers the store with an image under file. Its phone, 77001100, is the phone the form
        // later fills in by default.
        TestServer.data(multipart("/store/register", cookie, "file", "name", uname, "uname", uname, "email", uname + "@shop.mn",
                "tel", "77001100", "address", "Төв", "city_id", "1"));
        // Creates two branches with cover images; the branch test finds them by these names.
        TestServer.data(multipart("/branch/create", cookie, "cover", "name", "Салбар 1", "tel", "77001101", "address", "А", "city_id", "1"));
        TestServer.data(multipart("/branch/create", cookie, "cover", "name", "Салбар 2", "tel", "77001102", "address", "Б", "city_id", "1"));
        // Refetches the signed-in user after the store exists and saves it under the user key of
        // the UBSHOP holder. The form opened next then sees the user as a store owner.
        mn.slide.ubshop.ApiHolder store = mn.slide.ubshop.ApiHolder.create(UbShopApplication.getInstance(), "UBSHOP");
        store.put("user", GSON.fromJson(TestServer.data(TestServer.post("/user/logged", cookie, "")), mn.slide.ubshop.model.UserData.class));
        store.commit();
        return cookie;
    }

    /**
     * Sorts the branch names, so comparisons do not depend on the order the server returns them
     * in.
     */
    static java.util.List<String> branchesOf(JsonObject product) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement b : product.getAsJsonArray("productBranches")) {
            names.add(b.getAsJsonObject().getAsJsonObject("branch").get("name").getAsString());
        }
        java.util.Collections.sort(names);
        return names;
    }

    /** The branch rows of the form, by the shown name. */
    static View branchRow(ProductAddActivity activity, String name) {
        // Matches a row when its text contains the name, and the first match wins. Салбар 1 and
        // Салбар 2 each match only their own row.
        for (int i = 0; i < activity.branchContainer.getChildCount(); i++) {
            View row = activity.branchContainer.getChildAt(i);
            if (((TextView) row.findViewById(R.id.userNameTv)).getText().toString().contains(name)) {
                return row;
            }
        }
        throw new AssertionError("no branch row " + name);
    }

    /** Receives the live product events the app posts on its bus. */
    public static final class Events {
        /**
         * The AtomicReference carries the product from the thread that delivers the event, which
         * may differ from the test thread polling for it.
         */
        final AtomicReference<Product> product = new AtomicReference<>();

        /**
         * EventBus finds this public onEvent method by name and parameter type, and calls it for
         * each Product posted on the bus.
         */
        public void onEvent(Product p) {
            product.set(p);
        }
    }

    /** The application's socket.io client. */
    static com.github.nkzawa.socketio.client.Socket socket() {
        try {
            // Reads the application's private socket field by reflection; any reflection failure
            // fails the test.
            java.lang.reflect.Field field = UbShopApplication.class.getDeclaredField("socket");
            field.setAccessible(true);
            return (com.github.nkzawa.socketio.client.Socket) field.get(UbShopApplication.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes this test's socket.io client, which Robolectric's next application would leave connected. */
    @After
    public void closeSocket() {
        // The field can be null when the application holds no client, and then nothing is closed.
        if (socket() != null) {
            socket().close();
        }
    }

    // ------------------------------------------------------------------ add a product

    @Test
    public void newProductWithPhotoIsCreatedOnServerAndBroadcast() throws Exception {
        String cookie = TestServer.signIn(email("seller"));
        ProductAddActivity_ activity = openFromHome();
        // A new product shows the add title on the submit button, and a plain user gets no
        // provider choice.
        assertEquals(activity.getString(R.string.titleAddProduct), activity.submitButton.getText().toString());
        assertEquals(View.GONE, activity.providerGroup.getVisibility());
        // Path 0 then 1 reaches the phone category with two components, brand and memory.
        pickCategory(activity, 2, 0, 1);
        assertEquals("Гар утас", activity.categoryInput.getText().toString());
        fill(activity, "iPhone 7", "850000", "99112233");
        assertEquals("850,000", activity.priceInput.getText().toString());
        choose(activity, "Брэнд", 1);
        componentInput(activity, "Санах ой").setText("128");
        // The first photo on an empty form becomes the main image.
        addPhoto(activity);
        assertTrue(activity.imageAdapter.getImages().get(0).productImage.isIs_main());

        Events events = new Events();
        // The receiver is registered before submitting, so the broadcast cannot arrive before one
        // exists. It is unregistered in finally, so the bus keeps no receiver for later tests.
        de.greenrobot.event.EventBus.getDefault().register(events);
        try {
            // Waits for the application's socket to connect before submitting, so the live product
            // it relays is not missed.
            TestServer.waitFor(() -> socket().connected());
            // The app hands live products to the search screen while it is in front.
            UbShopApplication.getInstance().setCurrentActivity(Robolectric.buildActivity(SearchActivity_.class).get());
            activity.submitButton.performClick();
            TestServer.waitFor(() -> events.product.get() != null);
        } finally {
            de.greenrobot.event.EventBus.getDefault().unregister(events);
        }
        assertEquals("iPhone 7", events.product.get().getTitle());

        // Confirming the share dialog opens the detail screen and closes the form. The product in
        // that intent must be the one broadcast.
        Intent detail = confirmShare(activity);
        assertEquals(ProductDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Product shown = detail.getParcelableExtra("product");
        assertEquals(events.product.get().getId(), shown.getId());

        JsonObject saved = serverProduct(cookie, shown.getId());
        assertEquals("iPhone 7", saved.get("title").getAsString());
        assertEquals(850000L, saved.get("price").getAsLong());
        // relation_id 11 comes from path 0, 1. Provider and condition were never set here, so user
        // and used are the form's defaults.
        assertEquals(11, saved.get("relation_id").getAsInt());
        assertEquals("user", saved.get("provider").getAsString());
        assertEquals("used", saved.get("condition").getAsString());
        assertEquals(1, saved.getAsJsonArray("productImages").size());
        assertTrue(saved.getAsJsonArray("productImages").get(0).getAsJsonObject().get("is_main").getAsBoolean());
        // Two saved components: the chosen brand and the memory value 128.
        assertEquals(2, saved.getAsJsonArray("productComponents").size());
        // The seller had no phone: the form's phone was saved to the profile.
        JsonObject me = TestServer.data(TestServer.post("/user/logged", cookie, "")).getAsJsonObject().getAsJsonObject("data");
        assertEquals("99112233", me.get("tel").getAsString());
    }

    @Test
    public void formIsRefusedFieldByFieldInTheJobsOrder() throws Exception {
        String cookie = TestServer.signIn(email("checker"));
        ProductAddActivity_ a = open(new Intent());
        // Each submit fails on the first unmet check. The fields are filled one at a time in the
        // order the form checks them, and each message is read off its banner.
        a.submitButton.performClick();
        assertEquals(a.getString(R.string.insertCategory), crouton(a));
        pickCategory(a, 2, 0, 1);
        a.submitButton.performClick();
        assertEquals(a.getString(R.string.insertTitle), crouton(a));
        a.titleInput.setText("Телефон");
        a.submitButton.performClick();
        assertEquals(a.getString(R.string.insertDesc), crouton(a));
        a.descriptionInput.setText("Сайн");
        a.submitButton.performClick();
        assertEquals(a.getString(R.string.insertPrice), crouton(a));
        // An empty price and a zero price are refused with the same message.
        a.priceInput.setText("0");
        a.submitButton.performClick();
        assertEquals(a.getString(R.string.insertPrice), crouton(a));
        a.priceInput.setText("5000");
        a.submitButton.performClick();
        assertEquals(a.getString(R.string.insertPhoneNumber), crouton(a));
        // Three-digit and four-digit phones are both refused for length, while the eight-digit
        // number passes.
        a.phoneInput.setText("123");
        a.submitButton.performClick();
        assertEquals(a.getString(R.string.insertLengthPhoneNumber), crouton(a));
        a.phoneInput.setText("0000");
        a.submitButton.performClick();
        assertEquals(a.getString(R.string.insertLengthPhoneNumber), crouton(a));
        a.phoneInput.setText("99112233");
        // The add-number button shows a second phone field, which then goes through its own
        // required and length checks.
        a.findViewById(R.id.addNumberBtn).performClick();
        a.submitButton.performClick();
        assertEquals(a.getString(R.string.insertPhoneNumber1), crouton(a));
        a.secondaryPhoneInput.setText("12");
        a.submitButton.performClick();
        assertEquals(a.getString(R.string.insertLengthPhoneNumber1), crouton(a));
        a.secondaryPhoneInput.setText("88112233");
        a.submitButton.performClick();
        // Once the text fields are valid, the form asks for a photo, and then for the brand as a
        // required select component.
        assertEquals(a.getString(R.string.insertImage), crouton(a));
        addPhoto(a);
        a.submitButton.performClick();
        assertEquals("Брэндээ сонгоно уу", crouton(a));
        choose(a, "Брэнд", 0);
        // 4096 lies outside the range 1 to 2048 that the refusal names for memory.
        componentInput(a, "Санах ой").setText("4096");
        a.submitButton.performClick();
        assertEquals("Санах ой-н утга хамгийн багадаа 1 хамгийн ихдээ 2048 байх ёстой", crouton(a));
        // Gives any stray request time to finish before checking that no refused submit created a
        // product.
        idle(500);
        assertEquals(0, productCount(cookie));
        // A free product needs no price.
        componentInput(a, "Санах ой").setText("");
        a.freeCheckBox.setChecked(true);
        assertEquals("", a.priceInput.getText().toString());
        a.submitButton.performClick();
        confirmShare(a);
        assertEquals(1, productCount(cookie));
    }

    @Test
    public void apartmentPricedInBillionsGetsItsMapLocation() throws Exception {
        String cookie = TestServer.signIn(email("realtor"));
        ProductAddActivity_ a = open(new Intent());
        // The map section stays hidden until a category that uses it is chosen. Path 2 then 1
        // picks the apartment category with two components.
        assertEquals(View.GONE, a.mapLayout.getVisibility());
        pickCategory(a, 2, 2, 1);
        assertEquals("Орон сууц", a.categoryInput.getText().toString());
        assertEquals(View.VISIBLE, a.mapLayout.getVisibility());
        fill(a, "3 өрөө байр", "3000000000", "99112233");
        // 3000000000 exceeds the int maximum of 2147483647, so the price must survive formatting
        // and saving as a long.
        assertEquals("3,000,000,000", a.priceInput.getText().toString());
        componentInput(a, "Өрөөний тоо").setText("3");
        componentInput(a, "Талбай").setText("75.5");
        addPhoto(a);

        // Clicking the form's map starts LocationActivity for a result under request code 20.
        a.getSupportFragmentManager().findFragmentById(R.id.map).getView().performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(20, pick.requestCode);
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, pick.intent).setup().get();
        // Clicking the location screen's map and then done ends that screen with a result, which
        // is handed back to the form. The saved lat and lon must then equal the asserted values
        // within 1e-6.
        location.getSupportFragmentManager().findFragmentById(R.id.map).getView().performClick();
        location.findViewById(R.id.done).performClick();
        assertTrue(location.isFinishing());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(location).getResultIntent());

        a.submitButton.performClick();
        Product shown = confirmShare(a).getParcelableExtra("product");
        JsonObject saved = serverProduct(cookie, shown.getId());
        assertEquals(3000000000L, saved.get("price").getAsLong());
        assertEquals(47.91881, saved.get("lat").getAsDouble(), 1e-6);
        assertEquals(106.91764, saved.get("lon").getAsDouble(), 1e-6);
        // Room count 3 and area 75.5 are the two saved components; the area is a fractional value.
        assertEquals(2, saved.getAsJsonArray("productComponents").size());
    }

    @Test
    public void leftoverPhotosReturnAndTheMainOneIsRequired() throws Exception {
        String cookie = TestServer.signIn(email("leftover"));
        // The first form uploads a photo and is closed without submitting.
        ProductAddActivity_ first = open(new Intent());
        addPhoto(first);
        first.finish();

        // The photo uploaded on the abandoned form is offered again, as the main one.
        ProductAddActivity_ a = open(new Intent());
        assertEquals(1, a.imageAdapter.getItemCount());
        int leftover = a.imageAdapter.getImages().get(0).productImage.getId();
        assertTrue(a.imageAdapter.getImages().get(0).productImage.isIs_main());
        // Category path 1, 1 has no components, so pickCategory only waits a fixed time.
        pickCategory(a, 0, 1, 1);
        fill(a, "Куртка", "120000", "99112233");
        addPhoto(a);
        // A photo added beside an existing main photo is not made main.
        assertTrue(!a.imageAdapter.getImages().get(1).productImage.isIs_main());
        // Deleting the leftover main photo leaves only the new, non-main one.
        imageRow(a, 0).findViewById(R.id.deleteBtn).performClick();
        TestServer.waitFor(() -> a.imageAdapter.getItemCount() == 1);

        // Submitting without a main photo is refused; clicking a photo row marks it main.
        a.submitButton.performClick();
        assertEquals(a.getString(R.string.insertMainImage), crouton(a));
        imageRow(a, 0).performClick();
        TestServer.waitFor(() -> a.imageAdapter.getImages().get(0).productImage.isIs_main());
        a.submitButton.performClick();
        Product shown = confirmShare(a).getParcelableExtra("product");
        JsonObject saved = serverProduct(cookie, shown.getId());
        assertEquals(1, saved.getAsJsonArray("productImages").size());
        JsonObject image = saved.getAsJsonArray("productImages").get(0).getAsJsonObject();
        // The saved image is the newer upload, not the deleted leftover.
        assertTrue(image.get("id").getAsInt() != leftover);
        assertTrue(image.get("is_main").getAsBoolean());
    }

    @Test
    public void tenPhotosAtMost() throws Exception {
        TestServer.signIn(email("photos"));
        ProductAddActivity_ a = open(new Intent());
        // Ten uploads fill the strip, and the eleventh pick must be answered by a dialog instead
        // of a new row.
        for (int i = 0; i < 10; i++) {
            addPhoto(a);
        }
        pickPhoto(a);
        assertEquals("Хамгийн ихдээ 10 зураг хуулах боломжтой.", dialogSaying("Хамгийн ихдээ 10 зураг хуулах боломжтой.")
                .getContentView().getText().toString());
        // The refused pick adds no row.
        assertEquals(10, a.imageAdapter.getItemCount());
    }

    @Test
    public void editingOwnProductSavesChangesAndReturnsOk() throws Exception {
        String cookie = TestServer.signIn(email("editor"));
        int id = phoneWithImage(cookie, "Хуучин нэр");
        // isUpdate with a product parsed from the server opens the form in edit mode on that
        // product.
        Intent intent = new Intent().putExtra("isUpdate", true).putExtra("product", appProduct(cookie, id));
        ProductAddActivity_ a = open(intent);
        // Waits until the product's two components are rebuilt from their saved values before
        // reading fields.
        TestServer.waitFor(() -> a.componentInputs.size() == 2);
        assertEquals("Бараа засах", a.getTitle().toString());
        assertEquals("Хадгалах", a.submitButton.getText().toString());
        // Edit mode hides the category choice and gives the title and submit button their edit
        // texts.
        assertEquals(View.GONE, a.categoryLayout.getVisibility());
        assertEquals("Хуучин нэр", a.titleInput.getText().toString());
        assertEquals("500,000", a.priceInput.getText().toString());
        assertEquals("Apple", componentInput(a, "Брэнд").getText().toString());
        assertEquals("64", componentInput(a, "Санах ой").getText().toString());
        assertEquals(1, a.imageAdapter.getItemCount());

        a.titleInput.setText("Шинэ нэр");
        a.priceInput.setText("450000");
        a.submitButton.performClick();
        // The success dialog's positive button closes the form with RESULT_OK for the caller.
        dialogSaying("Бараа амжилттай шинэчлэгдлээ").getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        JsonObject saved = serverProduct(cookie, id);
        assertEquals("Шинэ нэр", saved.get("title").getAsString());
        assertEquals(450000L, saved.get("price").getAsLong());
        // Images and components are kept, though only title and price changed.
        assertEquals(1, saved.getAsJsonArray("productImages").size());
        assertEquals(2, saved.getAsJsonArray("productComponents").size());
    }

    @Test
    public void guestPostsWithCodeAndEditsByThatCode() throws Exception {
        // A fresh session cookie with no sign-in makes the app post as a guest; the saved product
        // has a null user.
        UbShopApplication.getInstance().setCookie(TestServer.session());
        ProductAddActivity_ a = open(new Intent());
        // Guests see neither the provider choice nor the change check box.
        assertEquals(View.GONE, a.providerGroup.getVisibility());
        assertEquals(View.GONE, a.changeCheckBox.getVisibility());
        pickCategory(a, 0, 1, 2);
        String title = "Даашинз " + System.nanoTime();
        fill(a, title, "90000", "99001122");
        addPhoto(a);
        a.submitButton.performClick();
        // A guest's submit does not save at once: it starts CodeActivity_ under request code 2000
        // to get a code.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CodeActivity_.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(2000, asked.requestCode);

        CodeActivity_ code = Robolectric.buildActivity(CodeActivity_.class, asked.intent).setup().get();
        // A two-character code is refused for length; the four-character code is accepted and ends
        // the code screen.
        code.codeField.setText("12");
        code.createButton.performClick();
        assertEquals("Кодын урт 4-10 хооронд байх ёстой", crouton(code));
        code.codeField.setText("4321");
        code.createButton.performClick();
        assertTrue(code.isFinishing());
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(code).getResultIntent());
        Intent detail = confirmShare(a);
        assertEquals(ProductDetailActivity_.class.getName(), detail.getComponent().getClassName());
        int id = ((Product) detail.getParcelableExtra("product")).getId();

        // A separate guest session reads the product back by id together with the code.
        String guest = TestServer.session();
        JsonObject saved = TestServer.data(TestServer.post("/product/getByCode", guest, "id=" + id + "&code=4321")).getAsJsonObject();
        assertEquals(title, saved.get("title").getAsString());
        assertTrue(saved.get("user").isJsonNull());

        // Edit by the code, as the product screen opens it after the code check.
        Product product = GSON.fromJson(saved, Product.class);
        // The code extra makes the edit save under the same code, and the next read by code shows
        // the new title.
        ProductAddActivity_ edit = open(new Intent().putExtra("isUpdate", true).putExtra("code", "4321").putExtra("product", product));
        assertEquals(View.GONE, edit.changeCheckBox.getVisibility());
        assertEquals(View.GONE, edit.providerGroup.getVisibility());
        edit.titleInput.setText(title + " шинэ");
        edit.submitButton.performClick();
        dialogSaying("Бараа амжилттай шинэчлэгдлээ");
        saved = TestServer.data(TestServer.post("/product/getByCode", guest, "id=" + id + "&code=4321")).getAsJsonObject();
        assertEquals(title + " шинэ", saved.get("title").getAsString());
    }

    @Test
    public void guestLogsInOnCodeScreenAndPostsAsThatUser() throws Exception {
        String email = email("late");
        // register returns the owner's cookie, which is later used to count their products; the
        // app itself starts with a guest session.
        String owner = TestServer.register(email, "secret");
        UbShopApplication.getInstance().setCookie(TestServer.session());
        ProductAddActivity_ a = openFromHome();
        pickCategory(a, 0, 1, 1);
        fill(a, "Гутал", "70000", "99001122");
        addPhoto(a);
        a.submitButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        CodeActivity_ code = Robolectric.buildActivity(CodeActivity_.class, asked.intent).setup().get();

        code.emailField.setText("nobody" + System.nanoTime() + "@shop.mn");
        code.passwordField.setText("secret");
        code.loginButton.performClick();
        // Login waits on the server behind a progress dialog, so the banner is read only after the
        // dialog closes. An unknown email and a wrong password give the same error.
        TestServer.waitFor(() -> !code.progressDialog.isShowing());
        assertEquals(code.getString(R.string.errorLogin), crouton(code));
        code.emailField.setText(email);
        code.passwordField.setText("wrong");
        code.loginButton.performClick();
        TestServer.waitFor(() -> !code.progressDialog.isShowing());
        assertEquals(code.getString(R.string.errorLogin), crouton(code));
        code.passwordField.setText("secret");
        // A malformed email is refused before any request, so no wait is needed.
        code.emailField.setText("bad-email");
        code.loginButton.performClick();
        assertEquals(code.getString(R.string.insertCorrectEmail), crouton(code));

        code.emailField.setText(email);
        code.loginButton.performClick();
        // A successful login ends the code screen and stores the user in the UBSHOP holder.
        TestServer.waitFor(code::isFinishing);
        assertEquals(email, mn.slide.ubshop.ApiHolder.create(code, "UBSHOP").get("user", mn.slide.ubshop.model.UserData.class)
                .getData().getEmail());
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(code).getResultIntent());
        // After a login on the code screen, confirming the share returns to home with CLEAR_TOP
        // instead of the detail screen, and the product counts under the owner.
        Intent home = confirmShare(a);
        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(1, productCount(owner));
        // Home, brought back with the new product, opens its detail screen.
        ActivityController<HomeActivity_> back = Robolectric.buildActivity(HomeActivity_.class, home).setup();
        Intent detail = shadowOf(back.get()).getNextStartedActivity();
        back.pause();
        assertEquals(ProductDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("Гутал", ((Product) detail.getParcelableExtra("product")).getTitle());
    }

    @Test
    public void sameProductFillsTheFormFromAnotherSellersProduct() throws Exception {
        String title = "Galaxy" + System.nanoTime();
        // Another user's phone gets a unique title, so the search finds exactly one match.
        phoneWithImage(TestServer.register(email("other"), "secret"), title);
        TestServer.signIn(email("copier"));
        ProductAddActivity_ a = open(new Intent());

        // A one-character query is refused with a SuperToast and starts no screen.
        a.hiddenInput.setText("G");
        a.hiddenInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(windowTexts().contains("Та 2-с дээш тэмдэгтээр хайна уу"));
        assertEquals(null, shadowOf(a).getNextStartedActivityForResult());

        a.hiddenInput.setText(title);
        a.hiddenInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The full title starts SameProductActivity_ under request code 10000.
        org.robolectric.shadows.ShadowActivity.IntentForResult search = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SameProductActivity_.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(10000, search.requestCode);
        SameProductActivity_ same = Robolectric.buildActivity(SameProductActivity_.class, search.intent).setup().get();
        // Waits for the single result both in the adapter and as a laid-out child before clicking
        // it.
        TestServer.waitFor(() -> same.listAdapter.getItemCount() == 1 && same.recyclerView.mRecyclerView.getChildCount() > 0);
        same.recyclerView.mRecyclerView.getChildAt(0).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult detail = shadowOf(same).getNextStartedActivityForResult();
        assertEquals(ComponentActivity_.class.getName(), detail.intent.getComponent().getClassName());

        ComponentActivity_ components = Robolectric.buildActivity(ComponentActivity_.class, detail.intent).setup().get();
        // hideView going away marks the component screen as loaded; its container holds the copied
        // product's two components.
        TestServer.waitFor(() -> components.hideView.getVisibility() == View.GONE);
        assertEquals(2, components.container.getChildCount());
        components.findViewById(R.id.createButton).performClick();
        // Results are passed back by hand along the chain: from the component screen to the list,
        // then from the list to the form.
        shadowOf(same).receiveResult(detail.intent, Activity.RESULT_OK, shadowOf(components).getResultIntent());
        assertTrue(same.isFinishing());
        shadowOf(a).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(same).getResultIntent());

        TestServer.waitFor(() -> title.equals(a.titleInput.getText().toString()) && a.componentInputs.size() == 2);
        // phoneWithImage stored the description as the title in bold tags, yet the form shows only
        // the title.
        assertEquals(title, a.descriptionInput.getText().toString());
        assertEquals("Гар утас", a.categoryInput.getText().toString());
        assertEquals("Apple", componentInput(a, "Брэнд").getText().toString());
        assertEquals("64", componentInput(a, "Санах ой").getText().toString());
    }

    @Test
    public void storeOwnerSellsInChosenBranchesAndEditingKeepsThem() throws Exception {
        String cookie = storeOwner();
        ProductAddActivity_ a = open(new Intent());
        // The form lists both branches, shows the provider choice with storeRadio and newRadio
        // checked, and fills the phone with the store's number.
        TestServer.waitFor(() -> a.branchContainer.getChildCount() == 2);
        assertEquals(View.VISIBLE, a.providerGroup.getVisibility());
        assertTrue(a.storeRadio.isChecked());
        assertTrue(a.newRadio.isChecked());
        assertEquals("77001100", a.phoneInput.getText().toString());
        // After the row of Салбар 2 is clicked, only Салбар 1 is expected among the saved
        // branches.
        branchRow(a, "Салбар 2").performClick();
        pickCategory(a, 0, 1, 1);
        a.titleInput.setText("Хүрэм");
        a.descriptionInput.setText("Дулаан");
        a.priceInput.setText("99000");
        addPhoto(a);
        a.submitButton.performClick();
        int id = ((Product) confirmShare(a).getParcelableExtra("product")).getId();
        JsonObject saved = serverProduct(cookie, id);
        assertEquals("store", saved.get("provider").getAsString());
        assertEquals(java.util.Arrays.asList("Салбар 1"), branchesOf(saved));

        ProductAddActivity_ edit = open(new Intent().putExtra("isUpdate", true).putExtra("product", appProduct(cookie, id)));
        // Waits for both branch rows and the end of loading, then idles 300 ms for work posted
        // after loading.
        TestServer.waitFor(() -> edit.branchContainer.getChildCount() == 2 && edit.progressLayout.getVisibility() == View.GONE);
        idle(300);
        assertTrue(edit.storeRadio.isChecked());
        edit.submitButton.performClick();
        dialogSaying("Бараа амжилттай шинэчлэгдлээ");
        // Saving an unchanged edit must keep the branch set as it was.
        assertEquals(java.util.Arrays.asList("Салбар 1"), branchesOf(serverProduct(cookie, id)));
    }
}
