/*
 * Drives the shop owner's screens through Robolectric against the shared test server. It covers
 * creating a shop with a logo and a map location, the create form's checks in order, link and name
 * conflicts, the owner's shop view and its edit form, and adding, editing, removing and
 * late-saving a branch. The helpers at the top feed input the way the app receives it: key events
 * for typing, gallery or cancelled-camera results for the image chooser, and a confirmed point
 * from the location screen. Each test signs in a fresh account with a time-based name, then checks
 * the result on screen and in the user record the server returns.
 */
package mn.slide.ubshop.user.shop;

import static mn.slide.ubshop.shop.ShopTest.branch;
import static mn.slide.ubshop.shop.ShopTest.pick;
import static mn.slide.ubshop.shop.ShopTest.store;
import static mn.slide.ubshop.shop.ShopTest.useSession;
import static mn.slide.ubshop.shop.ShopTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.news.NewsTest;
import mn.slide.ubshop.shop.ShopTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** My shop: open and edit the shop, add, edit and remove its branches. */
@RunWith(RobolectricTestRunner.class)
public class MyShopTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Appends the nanosecond clock, so names, emails and links stay distinct across tests that
     * share one server.
     */
    static String unique(String prefix) {
        return prefix + System.nanoTime();
    }

    /**
     * Collects texts depth first, parent before children, so the list follows the order of the
     * view tree.
     */
    static void texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The screen shows this alert banner (Crouton); it is then cleared for the next check. */
    static void assertAlert(Activity activity, String text) {
        // The list is cleared on each poll, so after a timeout it holds the texts of the last
        // snapshot for the error message.
        List<String> shown = new ArrayList<>();
        try {
            TestServer.waitFor(() -> {
                shown.clear();
                texts(activity.getWindow().getDecorView(), shown);
                return shown.contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("no alert \"" + text + "\" among " + shown);
        }
        // Clearing the banners and idling the main looper removes this alert, so a later
        // assertAlert for the same text cannot match the old banner.
        Crouton.clearCroutonsForActivity(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast assumes the latest dialog the app showed is a MaterialDialog.
     */
    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static String content(MaterialDialog dialog) {
        return dialog.getContentView().getText().toString();
    }

    /** Types the text key by key into the field, as the keyboard does. */
    static void type(android.widget.EditText field, String text) {
        // Focus comes first so that the key events reach this field.
        field.requestFocus();
        // The virtual keyboard map turns each character into key down and key up events, so the
        // field's input filters and listeners see real typing, which setText would bypass.
        for (android.view.KeyEvent key : android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD)
                .getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
    }

    /** Taps the image, picks "from the gallery" and returns a small image file as the gallery would. */
    static void chooseImage(Activity activity, View image) {
        image.performClick();
        // Option 0 of the chooser is the gallery, and the activity must start GET_CONTENT with
        // request code 291.
        pick(0);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals(291, gallery.requestCode);
        // The picked file is written to the activity's cache dir under a unique name and holds the
        // PNG bytes from ShopTest.
        File file = new File(activity.getCacheDir(), unique("picked") + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(ShopTest.PNG);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The result comes back as a gallery would send it, with a file Uri; idling the looper
        // lets the activity handle it, but imagePath may be set later, so callers wait for it.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the image, picks "with the camera" and comes back from the camera without a photo. */
    static void cancelCamera(Activity activity, View image) {
        image.performClick();
        // Option 1 is the camera, expected with request code 294; the cancelled result carries no
        // data, so no image is set.
        pick(1);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(294, camera.requestCode);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
    }

    /** Taps the location button, taps the map of the location screen and confirms there. */
    static ChooseLocationActivity chooseLocation(Activity activity, View button) {
        button.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseLocationActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(101, request.requestCode);
        // The chooser is built from the very intent the form sent, so it sees the same extras.
        ChooseLocationActivity chooser = Robolectric.buildActivity(ChooseLocationActivity.class, request.intent).setup().get();
        ((SupportMapFragment) chooser.getSupportFragmentManager().findFragmentById(R.id.map)).getView().performClick();
        chooser.findViewById(R.id.done).performClick();
        assertTrue(chooser.isFinishing());
        // The chooser's result code and intent are handed back to the form as the answer to
        // request 101.
        shadowOf(activity).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The chooser is returned so that callers can read the result intent it produced.
        return chooser;
    }

    static CreateShopActivity_ createShop(Intent intent) {
        CreateShopActivity_ activity = Robolectric.buildActivity(CreateShopActivity_.class, intent).setup().get();
        // The city list loads asynchronously; waiting for its three entries lets tests select a
        // city or read the prefilled one.
        TestServer.waitFor(() -> activity.citySpinner.getAdapter() != null && activity.citySpinner.getAdapter().getCount() == 3);
        return activity;
    }

    /**
     * Fills every text field the form checks with a valid value; the eight-digit phone passes the
     * length check.
     */
    static void fill(CreateShopActivity activity, String name, String uname) {
        activity.shopNameEd.setText(name);
        activity.emailEd.setText("shop@shop.example");
        activity.ubshopUrlEd.setText(uname);
        activity.phoneNumberEd.setText("99112233");
        activity.shopAddressEd.setText("Сүхбаатар дүүрэг");
    }

    @Test
    public void userOpensAShopWithALogoAndAMapLocation() {
        String cookie = TestServer.signIn(unique("opener") + "@shop.example");
        // With no intent, the form opens in create mode and is titled with the createShop string.
        CreateShopActivity_ activity = createShop(null);
        assertEquals(activity.getString(R.string.createShop), activity.getTitle().toString());
        String name = unique("Тэнгэр ");
        fill(activity, name, unique("tenger"));
        activity.websiteEd.setText("tenger.example");
        // Spinner position 1 is saved as city id 2, as the server check at the end shows.
        activity.citySpinner.setSelection(1);

        chooseImage(activity, activity.shopLogo);
        TestServer.waitFor(() -> activity.imagePath != null);
        assertTrue(activity.imagePath, activity.imagePath.startsWith("file://"));

        // The location screen: done without a tap only asks for one; a tap on the map marks its centre.
        activity.chooseLocationButton.performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // This chooser is built from the form's request but never answered back to it; it only
        // checks the location screen's own rules.
        ChooseLocationActivity unpicked = Robolectric.buildActivity(ChooseLocationActivity.class, request).setup().get();
        unpicked.findViewById(R.id.done).performClick();
        assertAlert(unpicked, "Та байршилаа сонгоно уу");
        assertFalse(unpicked.isFinishing());
        // In this setup the map's view is a TextView whose text starts with the map type, so the
        // satellite button can be checked through it.
        unpicked.findViewById(R.id.satelliteBtn).performClick();
        View map = unpicked.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        assertTrue(((TextView) map).getText().toString().startsWith("satellite"));
        ChooseLocationActivity chooser = chooseLocation(activity, activity.chooseLocationButton);
        // The latitude the chooser returned is the same value that is later saved on the server.
        assertEquals(47.91881, shadowOf(chooser).getResultIntent().getDoubleExtra("lat", 0), 1e-9);
        // Once a location has come back, the form shows the venue address box.
        assertEquals(View.VISIBLE, activity.venueAddressBox.getVisibility());

        activity.createShopButton.performClick();
        // The loading view appears right after the tap, before the server answers.
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && content(dialog()).equals(activity.getString(R.string.createOkeyShop)));
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        // Accepting the success dialog finishes the form.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());

        // The server's user record now holds the shop with every field sent, city id 2 from
        // spinner position 1, and the chosen coordinates.
        JsonObject store = user(cookie).getAsJsonObject("store");
        assertEquals(name, store.get("name").getAsString());
        assertEquals("tenger.example", store.get("website").getAsString());
        assertEquals(2, store.getAsJsonObject("city").get("id").getAsInt());
        assertEquals(47.91881, store.get("lat").getAsDouble(), 1e-9);
        assertEquals(106.91764, store.get("lng").getAsDouble(), 1e-9);
        assertNotNull(store.get("logo").getAsString());
    }

    @Test
    public void shopFormAsksForEachMissingFieldInTurnAndSendsNothing() {
        String cookie = TestServer.signIn(unique("careful") + "@shop.example");
        CreateShopActivity_ activity = createShop(null);
        // With nothing filled in, the first check is the shop name; each later tap fixes one field
        // and meets the next check.
        activity.createShopButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertShopName));
        activity.shopNameEd.setText(unique("Алхам "));
        activity.createShopButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertEmail));
        // A bare "shop@" passes the empty check but fails the format check.
        activity.emailEd.setText("shop@");
        activity.createShopButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertCorrectEmail));
        activity.emailEd.setText("shop@shop.example");
        activity.createShopButton.performClick();
        // The link check's alert is a literal text rather than a string resource.
        assertAlert(activity, "Холбоос заавал оруулна уу");
        activity.ubshopUrlEd.setText(unique("alham"));
        activity.createShopButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertPhoneNumber));
        // Three digits fail the length rule.
        activity.phoneNumberEd.setText("991");
        activity.createShopButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertLengthPhoneNumber));
        // Four zeros fail the length rule as well.
        activity.phoneNumberEd.setText("0000");
        activity.createShopButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertLengthPhoneNumber));
        // Typed as people write numbers: the field keeps the digits only.
        activity.phoneNumberEd.setText("");
        // Typed key by key, the dash is dropped, so eight digits remain and the next check, the
        // address, is reached.
        type(activity.phoneNumberEd, "9911-2233");
        activity.createShopButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertShopAddress));
        assertEquals("99112233", activity.phoneNumberEd.getText().toString());
        activity.shopAddressEd.setText("Хан-Уул");
        activity.createShopButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertShopLogo));
        // A cancelled camera leaves no logo, so the same alert comes again.
        cancelCamera(activity, activity.shopLogo);
        activity.createShopButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertShopLogo));
        chooseImage(activity, activity.shopLogo);
        TestServer.waitFor(() -> activity.imagePath != null);
        activity.createShopButton.performClick();
        // Without a location, the last check still stops the form.
        assertAlert(activity, activity.getString(R.string.insertLocation));

        // No check let the form start loading, and the server still has no shop for this user.
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertTrue(user(cookie).get("store").isJsonNull());
    }

    @Test
    public void takenShopLinkIsClearedAndTakenNameIsReported() {
        String taken = unique("taken");
        // A first account takes a shop whose name and link are both this value, so it serves for
        // both conflicts below.
        store(TestServer.register(unique("first") + "@shop.example", "secret"), taken);
        String cookie = TestServer.signIn(unique("second") + "@shop.example");

        CreateShopActivity_ activity = createShop(null);
        fill(activity, unique("Шинэ "), taken);
        chooseImage(activity, activity.shopLogo);
        TestServer.waitFor(() -> activity.imagePath != null);
        chooseLocation(activity, activity.chooseLocationButton);
        activity.createShopButton.performClick();
        // The link conflict comes back as a dialog; the form then clears the link field and hides
        // loading.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && content(dialog()).contains("давхцаж"));
        assertEquals("Таны оруулсан ubshop.mn/" + taken + " давхцаж байна", content(dialog()));
        assertEquals("", activity.ubshopUrlEd.getText().toString());
        assertEquals(View.GONE, activity.loadingView.getVisibility());

        // With a free link but the taken name, the server reports the name conflict instead, and
        // the form stays open.
        activity.shopNameEd.setText(taken);
        activity.ubshopUrlEd.setText(unique("free"));
        activity.createShopButton.performClick();
        TestServer.waitFor(() -> content(dialog()).equals("Ийм нэртэй дэлгүүр байна"));
        assertFalse(activity.isFinishing());
        assertTrue(user(cookie).get("store").isJsonNull());
    }

    /**
     * Polls the fragment manager until a resumed fragment of the given type exists; the
     * one-element array lets the lambda store it, and if several match, the last one wins.
     */
    static <T extends Fragment> T fragment(MyShopActivity_ activity, Class<T> type) {
        Object[] found = new Object[1];
        TestServer.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    public void ownerSeesTheShopAndEditsIt() {
        String cookie = TestServer.signIn(unique("editor") + "@shop.example");
        String name = unique("Хуучин ");
        // The owner's shop is made before the screen opens; its link equals its name, as the URL
        // and the uname check below show.
        store(cookie, name);
        useSession(cookie);
        String other = unique("other");
        // The neighbour's link is used later to provoke a link conflict.
        store(TestServer.register(unique("neighbour") + "@shop.example", "secret"), other);

        MyShopActivity_ shop = Robolectric.buildActivity(MyShopActivity_.class).setup().get();
        assertEquals("Дэлгүүрийн мэдээлэл", shop.getTitle().toString());
        ShopInfoFragmentBinding info = fragment(shop, ShopInfoFragmentBinding.class);
        // The info tab loads asynchronously, and a hidden loading view means its fields are
        // filled.
        TestServer.waitFor(() -> info.loadingView.getVisibility() == View.GONE);
        assertEquals(name, info.userNameText.getText().toString());
        assertEquals("https://www.store.example/" + name, info.shopUrlText.getText().toString());
        // Two phone numbers are shown joined with " , ".
        assertEquals("99112233 , 88112233", info.phoneText.getText().toString());
        assertTrue(info.editButton.isShown());

        info.editButton.performClick();
        Intent edit = shadowOf(shop).getNextStartedActivity();
        assertEquals(CreateShopActivity_.class.getName(), edit.getComponent().getClassName());
        // The edit button's intent opens the same form in update mode, prefilled from the shop.
        CreateShopActivity_ activity = createShop(edit);
        assertEquals(activity.getString(R.string.updateShop), activity.getTitle().toString());
        assertEquals(name, activity.shopNameEd.getText().toString());
        assertEquals("Дархан", activity.citySpinner.getSelectedItem().toString());
        assertEquals("Шинэчлэх", activity.createShopButton.getText().toString());

        // A link another shop has: cleared and reported; the old one stays on the server.
        activity.ubshopUrlEd.setText(other);
        activity.createShopButton.performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && content(dialog()).contains("давхцаж"));
        assertEquals("", activity.ubshopUrlEd.getText().toString());
        assertEquals(name, user(cookie).getAsJsonObject("store").get("uname").getAsString());

        String renamed = unique("Шинэчилсэн ");
        activity.shopNameEd.setText(renamed);
        // Restoring the shop's own link avoids the conflict, so the rename goes through.
        activity.ubshopUrlEd.setText(name);
        activity.createShopButton.performClick();
        TestServer.waitFor(() -> content(dialog()).equals(activity.getString(R.string.updateOkeyShop)));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(renamed, user(cookie).getAsJsonObject("store").get("name").getAsString());
        // The city sent with the edit is the prefilled one, id 2.
        assertEquals(2, user(cookie).getAsJsonObject("store").getAsJsonObject("city").get("id").getAsInt());
    }

    /**
     * The tests pass null or the add button's intent for a new branch, and an intent with a
     * "store" extra to edit an existing one.
     */
    static CreateBranchActivity_ createBranch(Intent intent) {
        return Robolectric.buildActivity(CreateBranchActivity_.class, intent).setup().get();
    }

    @Test
    public void ownerAddsEditsAndRemovesABranch() {
        String cookie = TestServer.signIn(unique("brancher") + "@shop.example");
        store(cookie, unique("Салбартай "));
        useSession(cookie);

        ActivityController<MyShopActivity_> controller = Robolectric.buildActivity(MyShopActivity_.class).setup();
        MyShopActivity_ shop = controller.get();
        // Page 1 of the pager is the branch list, and a new shop starts with no branches.
        shop.viewPager.setCurrentItem(1);
        BranchListFragmentBinding branches = fragment(shop, BranchListFragmentBinding.class);
        TestServer.waitFor(() -> branches.loadingView.getVisibility() == View.GONE);
        assertEquals(0, branches.branchAdapter.getItemCount());

        branches.addBranchButton.performClick();
        Intent add = shadowOf(shop).getNextStartedActivity();
        CreateBranchActivity_ activity = createBranch(add);
        assertEquals(activity.getString(R.string.createBranch), activity.getTitle().toString());
        activity.nameEdit.setText("Төв салбар");
        activity.phoneEdit.setText("77001122");
        activity.addressEdit.setText("Баянгол дүүрэг");
        activity.descriptionEdit.setText("Өдөр бүр нээлттэй");
        chooseImage(activity, activity.logoView);
        TestServer.waitFor(() -> activity.imagePath != null);
        chooseLocation(activity, activity.chooseLocationButton);
        activity.submitButton.performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && content(dialog()).equals(activity.getString(R.string.createOkeyBranch)));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());

        // Back on the tab, it reloads the shop with its new branch.
        controller.pause().resume();
        // The adapter read earlier is the same object, now refilled by the reload.
        TestServer.waitFor(() -> branches.branchAdapter.getItemCount() == 1);
        assertEquals("Төв салбар", branches.branchAdapter.getStore(0).getName());

        // Tapping the row opens the form in update mode with the branch's fields prefilled.
        NewsTest.row(branches.branchList, 0).performClick();
        CreateBranchActivity_ edit = createBranch(shadowOf(shop).getNextStartedActivity());
        assertEquals(edit.getString(R.string.updateBranch), edit.getTitle().toString());
        assertEquals("77001122", edit.phoneEdit.getText().toString());
        assertEquals("Өдөр бүр нээлттэй", edit.descriptionEdit.getText().toString());
        assertEquals("Шинэчлэх", edit.submitButton.getText().toString());
        edit.nameEdit.setText("Баруун салбар");
        edit.submitButton.performClick();
        TestServer.waitFor(() -> content(dialog()).equals(edit.getString(R.string.updateOkeyBranch)));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(edit.isFinishing());
        // Only the name was changed, so the description and the chosen latitude are kept.
        JsonObject saved = user(cookie).getAsJsonObject("store").getAsJsonArray("branches").get(0).getAsJsonObject();
        assertEquals("Баруун салбар", saved.get("name").getAsString());
        assertEquals("Өдөр бүр нээлттэй", saved.get("description").getAsString());
        assertEquals(47.91881, saved.get("lat").getAsDouble(), 1e-9);

        // A long press asks to delete the branch; confirming it empties the list once loading
        // ends, and empties the server's branch array too.
        NewsTest.row(branches.branchList, 0).performLongClick();
        assertEquals("Салбар устгах", content(dialog()));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.waitFor(() -> branches.branchAdapter.getItemCount() == 0 && branches.loadingView.getVisibility() == View.GONE);
        assertEquals(0, user(cookie).getAsJsonObject("store").getAsJsonArray("branches").size());
    }

    @Test
    public void branchSavedAfterItWasRemovedElsewhereReportsItAndFreesTheForm() {
        String cookie = TestServer.signIn(unique("late") + "@shop.example");
        store(cookie, unique("Хоцорсон "));
        branch(cookie, "Хуучин салбар", "77003344");
        // The branch JSON from the server is turned into a Store parcel, so the form opens in edit
        // mode for that branch.
        JsonObject branch = user(cookie).getAsJsonObject("store").getAsJsonArray("branches").get(0).getAsJsonObject();
        Intent intent = new Intent().putExtra("store", new com.google.gson.Gson().fromJson(branch, mn.slide.ubshop.model.Store.class));
        CreateBranchActivity_ activity = createBranch(intent);
        // The branch is removed on the server after the form has opened, so the save refers to a
        // branch that no longer exists.
        TestServer.data(TestServer.post("/branch/remove", cookie, "id=" + branch.get("id").getAsInt()));

        activity.submitButton.performClick();
        // The server's error text is shown as is in a dialog, loading is hidden, and the form
        // stays open.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && content(dialog()).equals("store_not_found"));
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void branchFormAsksForEachMissingFieldInTurn() {
        String cookie = TestServer.signIn(unique("strict") + "@shop.example");
        store(cookie, unique("Шалгуур "));
        useSession(cookie);
        CreateBranchActivity_ activity = createBranch(null);
        // The branch form checks, one per tap, the name, the phone, the phone's length, the
        // address, the image and then the location.
        activity.submitButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertBranchName));
        activity.nameEdit.setText("Салбар");
        activity.submitButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertPhoneNumber));
        activity.phoneEdit.setText("12");
        activity.submitButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertLengthPhoneNumber));
        activity.phoneEdit.setText("77001122");
        activity.submitButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertBranchAddress));
        activity.addressEdit.setText("Чингэлтэй");
        activity.submitButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertBranchImage));
        // A cancelled camera still leaves the image missing.
        cancelCamera(activity, activity.logoView);
        activity.submitButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertBranchImage));
        chooseImage(activity, activity.logoView);
        TestServer.waitFor(() -> activity.imagePath != null);
        activity.submitButton.performClick();
        assertAlert(activity, activity.getString(R.string.insertLocation));
        // No check started loading, and the shop still has no branches.
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(0, user(cookie).getAsJsonObject("store").getAsJsonArray("branches").size());
    }
}
