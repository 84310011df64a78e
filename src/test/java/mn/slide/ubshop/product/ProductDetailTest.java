/*
 * Robolectric tests for the product detail screen as seen by a guest, a signed-in visitor, the
 * owner, and the poster of an ownerless product that is protected by a code. The static helpers at
 * the top are shared with the report and gift tests. They create unique users, sign the app in and
 * open the screen until its header row shows the product. They also read toasts and dialogs, and
 * fetch the server's copy of a product. Signing in needs two steps: the cookie goes on
 * UbShopApplication and the user record goes into the "UBSHOP" ApiHolder store. A typical test
 * seeds data through TestServer, opens the screen, taps a menu button or header layout, waits for
 * a toast or dialog, and checks both the views and fetch.
 */
package mn.slide.ubshop.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.johnpersano.supertoasts.SuperToast;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.ApiHolder;
import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.UbShopApplication;
import mn.slide.ubshop.addProduct.MultiSelectProductActivity_;
import mn.slide.ubshop.addProduct.ProductAddActivity_;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.UserData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The product detail screen, for a guest, a visitor, the owner and an ownerless product. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    @BeforeClass
    public static void server() {
        // The activities load from this server during setup(), so it starts once before any test.
        TestServer.start();
    }

    @Before
    public void noToasts() {
        // SuperToasts wait in one shared manager, so clearing it before each test keeps toasts()
        // from seeing earlier tests' messages.
        SuperToast.cancelAllSuperToasts();
    }

    // ------------------------------------------------------------ helpers (also used by GiftTest)

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String email(String who) {
        // The nanoTime suffix makes each call return a new address, so registering never runs into
        // an account made earlier in the run.
        return who + System.nanoTime() + "@x.mn";
    }

    static Intent detail(int id) {
        // Carries only "id"; visitorAddsAndRemovesWish passes a Product parcel under "product"
        // instead.
        return new Intent(app(), ProductDetailActivity_.class).putExtra("id", id);
    }

    /** Starts the detail screen and waits until the product is shown in its header row. */
    static ProductDetailActivity_ open(Intent intent) {
        // Makes Robolectric's bindService return false for this action, so a bind to that service
        // fails right away while the screen starts.
        shadowOf(app()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        ProductDetailActivity_ activity = Robolectric.buildActivity(ProductDetailActivity_.class, intent).setup().get();
        // The wait needs three things: the loading overlay hidden, row 0 laid out as a
        // ProductDetailHeader, and that header's product set. header() is called again on each
        // check, so a replaced row is picked up.
        TestServer.waitFor(() -> activity.hideView.getVisibility() == View.GONE && header(activity) != null
                && header(activity).product != null);
        return activity;
    }

    /** A menu button the screen offers: the closed menu hides its buttons (INVISIBLE), GONE ones are left out. */
    static boolean inMenu(View button) {
        // INVISIBLE still counts as offered, because the closed menu hides its buttons that way;
        // only GONE means the button is absent.
        return button.getVisibility() != View.GONE;
    }

    static ProductDetailHeader header(ProductDetailActivity activity) {
        // Position 0 of productView is the header. The result is null until that row is laid out,
        // or if another view sits there.
        View row = activity.productView.getLayoutManager().findViewByPosition(0);
        return row instanceof ProductDetailHeader ? (ProductDetailHeader) row : null;
    }

    /** Texts of the SuperToasts showing or waiting. */
    static List<String> toasts() {
        try {
            // Reflection opens the private queue field and the getInstance method of the library's
            // toast manager. The queue holds the toast on show and those waiting.
            Class<?> manager = Class.forName("com.github.johnpersano.supertoasts.ManagerSuperToast");
            java.lang.reflect.Method instance = manager.getDeclaredMethod("getInstance");
            instance.setAccessible(true);
            java.lang.reflect.Field queue = manager.getDeclaredField("mQueue");
            queue.setAccessible(true);
            List<String> texts = new ArrayList<>();
            for (Object toast : (Iterable<?>) queue.get(instance.invoke(null))) {
                // String.valueOf turns a null text into the string "null" instead of throwing.
                texts.add(String.valueOf(((SuperToast) toast).getText()));
            }
            return texts;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void waitToast(String text) {
        TestServer.waitFor(() -> toasts().contains(text));
    }

    static MaterialDialog dialog() {
        // Returns the most recently created dialog in the process, whichever screen opened it.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void waitDialog(String content) {
        // Each check calls dialog() again, so a newer dialog replaces the one being tested. The
        // content must equal the text exactly.
        TestServer.waitFor(() -> dialog() != null && dialog().isShowing() && dialog().getContentView() != null
                && content.equals(dialog().getContentView().getText().toString()));
    }

    /** Taps row `position` of a list dialog. */
    static void pick(MaterialDialog dialog, int position) {
        ListView list = dialog.getListView();
        // Calls the dialog's item-click handler directly with a row view built from its adapter.
        // The position is also passed as the id.
        dialog.onItemClick(list, list.getAdapter().getView(position, null, list), position, position);
    }

    static String cookieOf(String email) {
        // Registers a user and returns the session cookie without signing the app in.
        return TestServer.register(email, "secret");
    }

    /** Signs the app in as a new user, optionally with a completed profile (`updated`). */
    static String signIn(String email, boolean updated) {
        // With updated set, the profile gets a name, gender, birth year, branch and status; the
        // feature tests need this for the voucher path.
        String cookie = TestServer.register(email, "secret");
        if (updated) {
            TestServer.data(TestServer.post("/user/update_profile", cookie,
                    "{\"name\":\"Бат\",\"gender\":1,\"birth_year\":1990,\"branch\":1,\"status\":1}"));
        }
        // The app takes the cookie, and the /user/logged record is stored under "user" in the
        // "UBSHOP" store. commit() makes it visible to activities started after this call.
        UbShopApplication.getInstance().setCookie(cookie);
        UserData user = new Gson().fromJson(TestServer.data(TestServer.post("/user/logged", cookie, "")), UserData.class);
        ApiHolder store = ApiHolder.create(app(), "UBSHOP");
        store.put("user", user);
        store.commit();
        return cookie;
    }

    static int create(String cookie, String fields) {
        // fields is spliced raw into the JSON just before the closing brace, so it must start with
        // a comma, as in ",\"code\":\"k1234\"". The method returns the new product id.
        return TestServer.data(TestServer.post("/product/create", cookie, "{\"title\":\"Дугуй\",\"price\":\"90000\","
                + "\"person_tel\":\"99112233\",\"relation_id\":11,\"city_id\":1" + fields + "}"))
                .getAsJsonObject().get("id").getAsInt();
    }

    /** The product as the server has it now, or null once it is gone. */
    static JsonObject fetch(String cookie, int id) {
        JsonObject reply = JsonParser.parseString(TestServer.post("/product/get", cookie, "id=" + id)).getAsJsonObject();
        // The reply's "data" is JSON null once the product is gone, so deleted products come back
        // as null.
        return reply.get("data").isJsonNull() ? null : reply.getAsJsonObject("data");
    }

    // ------------------------------------------------------------ view

    @Test
    public void guestSeesProductWithoutOwnerActionsAndCallsSeller() {
        // This test never calls signIn.
        int id = TestServer.product(cookieOf(email("seller")), "Утас", 11, 250000);

        ProductDetailActivity_ activity = open(detail(id));
        ProductDetailHeader header = header(activity);
        assertEquals("Утас", header.titleText.getText().toString());
        assertEquals("Электроник / Гар утас / ", header.categoryText.getText().toString());
        assertTrue(header.statsText.getText().toString().startsWith("Нийт: 1 |"));
        assertEquals("99112233", header.phoneText.getText().toString());
        assertEquals(View.VISIBLE, activity.actionMenu.getVisibility());
        // All seven owner-only buttons are GONE for a guest, while the mail button stays offered.
        for (View ownerOnly : new View[] {activity.editButton, activity.deleteButton, activity.soldButton,
                activity.unsoldButton, activity.topButton, activity.addGiftButton, activity.removeGiftButton}) {
            assertEquals(View.GONE, ownerOnly.getVisibility());
        }
        assertTrue(inMenu(activity.mailButton));
        assertEquals(View.GONE, header.addWishLayout.getVisibility());
        assertEquals(View.GONE, header.contactLayout.getVisibility());

        // The call button dials the phone number shown in the header.
        activity.callButton.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:99112233", dial.getDataString());
    }

    @Test
    public void removedProductShowsServerErrorAndNoActions() {
        String seller = cookieOf(email("seller"));
        int id = TestServer.product(seller, "Зарагдсан", 11, 1000);
        // The product is removed before the screen opens. open() is not used here because it waits
        // for a header that never comes.
        TestServer.data(TestServer.post("/product/remove", seller, "id=" + id));

        ProductDetailActivity_ activity = Robolectric.buildActivity(ProductDetailActivity_.class, detail(id)).setup().get();
        // The dialog shows the server's error key unchanged, and the action menu is hidden.
        waitDialog("product_not_found");
        assertEquals(View.GONE, activity.hideView.getVisibility());
        assertEquals(View.GONE, activity.actionMenu.getVisibility());
    }

    // ------------------------------------------------------------ wish list

    @Test
    public void visitorAddsAndRemovesWish() {
        int id = TestServer.product(cookieOf(email("seller")), "Зурагт", 11, 800000);
        String me = signIn(email("visitor"), false);
        // The parcel carries only the id; the screen loads the rest, as the title check shows.
        Product parcel = new Product();
        parcel.setId(id);

        ProductDetailActivity_ activity = open(new Intent(app(), ProductDetailActivity_.class).putExtra("product", parcel));
        ProductDetailHeader header = header(activity);
        assertEquals("Зурагт", activity.product.getTitle());
        assertEquals(View.VISIBLE, header.contactLayout.getVisibility());
        assertEquals(View.GONE, header.removeWishLayout.getVisibility());

        // Adding swaps the add layout for the remove layout, and the server's "wish" flag turns
        // true.
        header.addWishLayout.performClick();
        waitToast("Дараа үзэх жагсаалтанд амжилттай нэмэгдлээ");
        assertEquals(View.VISIBLE, header.removeWishLayout.getVisibility());
        assertEquals(View.GONE, header.addWishLayout.getVisibility());
        assertTrue(fetch(me, id).get("wish").getAsBoolean());

        header.removeWishLayout.performClick();
        waitToast("Дараа үзэх жагсаалтнаас амжилттай хасагдлаа");
        assertEquals(View.VISIBLE, header.addWishLayout.getVisibility());
        assertFalse(fetch(me, id).get("wish").getAsBoolean());
    }

    // ------------------------------------------------------------ sold / unsold

    @Test
    public void ownerMarksSoldThenUnsold() {
        // The owner is offered "sold", while the call button and the wish layout are GONE.
        String me = signIn(email("owner"), false);
        int id = TestServer.product(me, "Ширээ", 11, 50000);

        ProductDetailActivity_ activity = open(detail(id));
        assertTrue(inMenu(activity.soldButton));
        assertEquals(View.GONE, activity.unsoldButton.getVisibility());
        assertEquals(View.GONE, activity.callButton.getVisibility());
        assertEquals(View.GONE, header(activity).addWishLayout.getVisibility());

        activity.soldButton.performClick();
        waitToast("Бараа зарагдсан төлөвт шилжлээ");
        assertTrue(inMenu(activity.unsoldButton));
        assertEquals(View.GONE, activity.soldButton.getVisibility());
        // RESULT_OK is set once the product's state changes, so the screen that started this one
        // can refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(fetch(me, id).get("sold").getAsBoolean());

        activity.unsoldButton.performClick();
        waitToast("Бараа энгийн төлөвт шилжлээ");
        assertTrue(inMenu(activity.soldButton));
        assertFalse(fetch(me, id).get("sold").getAsBoolean());
    }

    // ------------------------------------------------------------ delete

    @Test
    public void ownerDeletesAfterConfirmation() {
        String me = signIn(email("owner"), false);
        int id = TestServer.product(me, "Сандал", 11, 30000);
        ProductDetailActivity_ activity = open(detail(id));

        // Delete asks for confirmation first. The positive button removes the product and finishes
        // with the Product under "data" in the result.
        activity.deleteButton.performClick();
        MaterialDialog confirm = dialog();
        assertEquals("Та энэ барааг устгахдаа итгэлтэй байна уу", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        TestServer.waitFor(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(id, ((Product) shadow.getResultIntent().getParcelableExtra("data")).getId());
        assertEquals(null, fetch(me, id));
    }

    @Test
    public void ownerlessProductIsDeletedOnlyWithItsCode() {
        // session() gives a cookie without a user. A product created with "code" is then ownerless
        // and can be deleted only with that code.
        String poster = TestServer.session();
        int id = create(poster, ",\"code\":\"k1234\"");
        ProductDetailActivity_ activity = open(detail(id));
        ProductDetailHeader header = header(activity);
        assertEquals(View.VISIBLE, header.deleteCodeLayout.getVisibility());
        assertEquals("Кодоор устгах", header.deleteCodeText.getText().toString());

        header.deleteCodeLayout.performClick();
        MaterialDialog codeDialog = dialog();
        View delete = codeDialog.getActionButton(DialogAction.POSITIVE);
        // The delete button is disabled for three characters and enabled for five.
        assertFalse(delete.isEnabled());
        header.codeEditText.setText("abc");
        assertFalse(delete.isEnabled());
        header.codeEditText.setText("wrong");
        assertTrue(delete.isEnabled());
        delete.performClick();
        // A wrong code shows a dialog, and the screen and the product both remain.
        waitDialog("Таны код буруу");
        assertFalse(activity.isFinishing());
        assertTrue(fetch(poster, id) != null);

        header.deleteCodeLayout.performClick();
        // The code field belongs to the header object and is reused by the second dialog. Spaces
        // around the correct code are still accepted.
        header.codeEditText.setText(" k1234 ");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(null, fetch(poster, id));
    }

    // ------------------------------------------------------------ edit

    @Test
    public void ownerEditOpensEditorAndRefetchesOnReturn() {
        String me = signIn(email("owner"), false);
        int id = TestServer.product(me, "Хувцас", 11, 20000);
        ProductDetailActivity_ activity = open(detail(id));

        activity.editButton.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProductAddActivity_.class.getName(), edit.intent.getComponent().getClassName());
        // The editor starts with request code 10000, isUpdate set, and the product in the
        // "product" extra.
        assertEquals(10000, edit.requestCode);
        assertTrue(edit.intent.getBooleanExtra("isUpdate", false));
        assertEquals(id, ((Product) edit.intent.getParcelableExtra("product")).getId());

        // The server-side update stands in for the editor saving. RESULT_OK then makes the screen
        // fetch the product again and pass RESULT_OK on.
        TestServer.data(TestServer.post("/product/update", me, "{\"id\":" + id + ",\"title\":\"Шинэ хувцас\","
                + "\"price\":\"25000\",\"relation_id\":11,\"city_id\":1}"));
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> "Шинэ хувцас".equals(header(activity).titleText.getText().toString()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void ownerlessEditChecksCodeBeforeOpeningEditor() {
        int id = create(TestServer.session(), ",\"code\":\"e5678\"");
        ProductDetailActivity_ activity = open(detail(id));
        ProductDetailHeader header = header(activity);
        assertEquals("Кодоор засах", header.editCodeText.getText().toString());

        header.editCodeLayout.performClick();
        header.codeEditText.setText("nope");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitDialog("Таны код буруу");
        // A wrong code starts no screen at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        header.editCodeLayout.performClick();
        header.codeEditText.setText("e5678");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.IntentForResult[] edit = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult removes the intent it returns, so the lambda keeps it in
        // an array for the assertions below.
        TestServer.waitFor(() -> (edit[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(ProductAddActivity_.class.getName(), edit[0].intent.getComponent().getClassName());
        assertEquals("e5678", edit[0].intent.getStringExtra("code"));
        assertTrue(edit[0].intent.getBooleanExtra("isUpdate", false));
        assertEquals(10000, edit[0].requestCode);
    }

    @Test
    public void repeatedWrongCodesLockTheProduct() {
        String poster = TestServer.session();
        int id = create(poster, ",\"code\":\"l9999\"");
        // Four wrong codes go straight to the server (bad0 to bad3), so the fifth, bad4, entered
        // through the screen, brings the lock dialog.
        for (int i = 0; i < 4; i++) {
            TestServer.post("/product/getByCode", poster, "id=" + id + "&code=bad" + i);
        }
        ProductDetailActivity_ activity = open(detail(id));
        ProductDetailHeader header = header(activity);
        header.editCodeLayout.performClick();
        header.codeEditText.setText("bad4");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitDialog("Кодоо олон буруу оруулсан тул түр хугацаанд блоклогдлоо");

        // While locked, even the correct code is refused for delete, and the product stays on the
        // server.
        header.deleteCodeLayout.performClick();
        header.codeEditText.setText("l9999");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitDialog("Кодоо олон буруу оруулсан тул түр хугацаанд блоклогдлоо");
        assertTrue(fetch(poster, id) != null);
    }

    // ------------------------------------------------------------ feature

    @Test
    public void updatedOwnerFeaturesProductWithVoucher() {
        String me = signIn(email("owner"), true);
        int id = TestServer.product(me, "Машин", 11, 9000000);
        ProductDetailActivity_ activity = open(detail(id));
        assertTrue(inMenu(activity.topButton));

        activity.topButton.performClick();
        MaterialDialog offer = dialog();
        // The offer list has three rows. Row 0 opens a second list, and row 0 of that list
        // features the product.
        assertEquals(3, offer.getListView().getAdapter().getCount());
        pick(offer, 0);
        MaterialDialog choice = dialog();
        assertEquals("Онцлох болгох", choice.getListView().getAdapter().getItem(0).toString());
        pick(choice, 0);

        waitToast("Амжилттай");
        // Using the voucher leaves the activity's stored user with a voucher count of 0.
        assertEquals(0, activity.getUserData().getData().getVoucher_count());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(fetch(me, id).get("is_top").getAsBoolean());
    }

    @Test
    public void featureWithUsedUpVoucherIsRefused() {
        String me = signIn(email("owner"), true);
        int first = TestServer.product(me, "Гутал", 11, 40000);
        int second = TestServer.product(me, "Цүнх", 11, 60000);
        // Featuring the first product uses up the voucher, so featuring the second one is refused
        // with a dialog.
        TestServer.data(TestServer.post("/product/addFeature", me, "id=" + first + "&feature=1"));
        ProductDetailActivity_ activity = open(detail(second));

        activity.topButton.performClick();
        pick(dialog(), 0);
        // Row 1 of the second list is the choice that needs a free voucher.
        pick(dialog(), 1);
        waitDialog("Таньд үнэгүй онцлох болгох эрх байхгүй байна");
        assertEquals(View.GONE, activity.hideView.getVisibility());
        assertFalse(fetch(me, second).get("is_highlight").getAsBoolean());
    }

    @Test
    public void ownerWithoutProfileIsSentToTheCompanionAppsStorePage() {
        String me = signIn(email("owner"), false);
        int id = TestServer.product(me, "Ном", 11, 10000);
        ProductDetailActivity_ activity = open(detail(id));

        activity.topButton.performClick();
        MaterialDialog offer = dialog();
        ListView list = offer.getListView();
        // Without a completed profile, the first offer row holds an invitation text instead.
        String text = ((android.widget.TextView) list.getAdapter().getView(0, null, list)).getText().toString();
        assertTrue(text, text.startsWith("Та UB Info app-ийн хэрэглэгч болбол"));
        // Picking that row closes the dialog and opens a store page. The product is not featured.
        pick(offer, 0);
        assertFalse(offer.isShowing());
        assertEquals("market://details?id=com.example.companionapp", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(fetch(me, id).get("is_top").getAsBoolean());
    }

    @Test
    public void ownerWithoutVoucherGetsGiftChoicesFromTop() {
        String me = signIn(email("owner"), true);
        int id = TestServer.product(me, "Цаг", 11, 70000);
        // The voucher is used on the server, and the stored user is then refreshed so the app sees
        // it is gone before the screen opens.
        TestServer.data(TestServer.post("/product/addFeature", me, "id=" + id + "&feature=0"));
        ApiHolder store = ApiHolder.create(app(), "UBSHOP");
        store.put("user", new Gson().fromJson(TestServer.data(TestServer.post("/user/logged", me, "")), UserData.class));
        store.commit();
        ProductDetailActivity_ activity = open(detail(id));

        activity.topButton.performClick();
        // Row 1 of the offer opens the gift chooser with this product as "gift_id" and request
        // code 1001.
        pick(dialog(), 1);
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseProductActivity_.class.getName(), choose.intent.getComponent().getClassName());
        assertEquals(id, choose.intent.getIntExtra("gift_id", 0));
        assertEquals(1001, choose.requestCode);
    }

    // ------------------------------------------------------------ swap offer

    @Test
    public void visitorSendsSwapOfferFromOwnProducts() {
        // Another seller's product is marked for exchange and has a description. The swapper owns
        // one product to offer.
        int target = create(cookieOf(email("seller")), ",\"is_change\":true,\"change_desc\":\"Зурагтаар солино\"");
        String me = signIn(email("swapper"), false);
        TestServer.product(me, "Миний утас", 11, 100000);
        ProductDetailActivity_ activity = open(detail(target));
        ProductDetailHeader header = header(activity);
        assertEquals("Зурагтаар солино", header.changeDescText.getText().toString());
        assertEquals(View.VISIBLE, header.changeRequestLayout.getVisibility());
        assertEquals("Солих хүсэлт илгээх", header.changeRequestText.getText().toString());

        header.changeRequestLayout.performClick();
        ShadowActivity.IntentForResult pickMine = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MultiSelectProductActivity_.class.getName(), pickMine.intent.getComponent().getClassName());
        // The swap picker uses request code 1000.
        assertEquals(1000, pickMine.requestCode);

        MultiSelectProductActivity_ select = Robolectric.buildActivity(MultiSelectProductActivity_.class, pickMine.intent).setup().get();
        android.support.v7.widget.RecyclerView mine = ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView)
                select.findViewById(R.id.mineproductList)).mRecyclerView;
        View add = select.findViewById(R.id.addButton);
        TestServer.waitFor(() -> mine.getChildCount() == 1);
        // Pressing add with nothing selected shows a dialog and keeps the screen open.
        add.performClick();
        assertEquals("Солих барааны тоо 1 - с 5 - н хооронд байх ёстойг анхаарна уу", dialog().getContentView().getText().toString());
        assertFalse(select.isFinishing());
        // After one product is selected, add finishes the screen with RESULT_OK.
        mine.getChildAt(0).performClick();
        add.performClick();
        assertTrue(select.isFinishing());
        ShadowActivity chosen = shadowOf(select);
        assertEquals(Activity.RESULT_OK, chosen.getResultCode());

        // Delivering the picker's result sends the offer. The header's button text then changes
        // and the server counts one offer.
        shadowOf(activity).receiveResult(pickMine.intent, Activity.RESULT_OK, chosen.getResultIntent());
        waitToast("Солих бараа амжилттай илгээгдлээ");
        TestServer.waitFor(() -> "Солих бараагаа шинэчлэх".equals(header(activity).changeRequestText.getText().toString()));
        // Asks the server for the offers this user sent, with offset 1 and limit 20.
        JsonObject sent = TestServer.data(TestServer.post("/product/changesFromMe", me, "{\"offset\":1,\"limit\":20}")).getAsJsonObject();
        assertEquals(1, sent.get("count").getAsInt());
    }
}
