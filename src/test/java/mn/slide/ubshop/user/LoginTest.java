/*
 * Robolectric tests of the login screen: email login and its form checks, the error dialogs,
 * offline login, re-login after a lost session, Facebook login, the profile view, the profile
 * photo and logout. The class also holds the helpers that AccountTest imports. start records each
 * activity controller in STARTED, and closeAll destroys them after every test. Text checks go
 * through shownTexts, which walks the root view of every window, so dialogs, toasts and banners
 * are found the same way. Tests compare serverUser, the server's view of the app's cookie, with
 * storedUser, the app's local copy, to check both sides.
 */
package mn.slide.ubshop.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.johnpersano.supertoasts.SuperToast;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.ApiHolder;
import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.UbShopApplication;
import mn.slide.ubshop.model.UserData;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Log in with email and password, Facebook login and automatic re-login, my profile,
 * profile photo, log out: LoginActivity_. Also holds the helpers of the user group's tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Filled by start and emptied only by closeAll, so any test class that uses start must call
     * closeAll after each test.
     */
    static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void fresh() {
        SuperToast.cancelAllSuperToasts();
        // Marks that service action as unbindable, so a bindService call for it fails under
        // Robolectric instead of being treated as bound.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    @After
    public void close() {
        closeAll();
    }

    static void closeAll() {
        for (ActivityController<?> controller : STARTED) {
            try {
                // Takes each screen through the rest of its lifecycle in order. A screen the app
                // has already moved on throws, and it is skipped.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or paused by the app
            }
        }
        // Cleared so the next test does not try to destroy these controllers again.
        STARTED.clear();
    }

    static String email(String name) {
        // nanoTime makes every address unique on the shared server, for example email("new") gives
        // "new" followed by digits and "@mail.example".
        return name + System.nanoTime() + "@mail.example";
    }

    /** Starts a screen from its intent, as the app does, and keeps it for closing. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // fully on screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static void collect(View view, List<String> texts) {
        // isShown requires the view and all its ancestors to be visible. EditText is a TextView,
        // so text typed into fields is collected too.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Every text on screen: windows, dialogs, banners (Crouton) and SuperToasts. */
    static List<String> shownTexts() {
        // WindowManagerGlobal's mViews list holds the root view of every window added, including
        // dialogs and toast windows that no activity's view tree contains.
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(LoginTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(global, "mViews");
        List<String> texts = new ArrayList<>();
        // Walks a copy, so a window added or removed during the walk cannot break the loop.
        for (View root : new ArrayList<>(roots)) {
            collect(root, texts);
        }
        return texts;
    }

    /** Waits until the text is on screen. */
    static void waitForText(String text) {
        try {
            TestServer.waitFor(() -> shownTexts().contains(text));
        } catch (AssertionError e) {
            // On timeout, the failure message lists everything that is on screen at that moment.
            throw new AssertionError("not shown: " + text + " in " + shownTexts());
        }
    }

    static MaterialDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked, and it counts only while it is a showing
        // MaterialDialog; a dismissed one or any other kind gives null.
        return dialog instanceof MaterialDialog && dialog.isShowing() ? (MaterialDialog) dialog : null;
    }

    /** Waits for a dialog with that content. */
    static MaterialDialog waitForDialog(String content) {
        try {
            // The dialog's content must match the whole string exactly; a partial match does not
            // count.
            TestServer.waitFor(() -> latestDialog() != null
                    && latestDialog().getContentView() != null
                    && content.equals(latestDialog().getContentView().getText().toString()));
        } catch (AssertionError e) {
            throw new AssertionError("no dialog " + content + "; latest: "
                    + (latestDialog() == null ? null : latestDialog().getContentView().getText()));
        }
        // Returned so the caller can click its buttons, as in
        // waitForDialog(...).getActionButton(...).
        return latestDialog();
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static UserData storedUser() {
        // Tests expect a non-null result with null getData() when no one is logged in, as in
        // guestSeesTheLoginFormAndItsLinks and the logout test.
        return ApiHolder.getInstance(RuntimeEnvironment.getApplication(), "UBSHOP").get("user", UserData.class);
    }

    /** The server's view of the app's session: its user, or null. */
    static JsonObject serverUser() {
        // Uses the cookie the app itself holds, so this reflects the app's session and not a
        // test-made one. A reply without "data" means that session has no user.
        JsonObject data = TestServer.data(TestServer.post("/user/logged",
                UbShopApplication.getInstance().getCookie(), "")).getAsJsonObject();
        return data.has("data") ? data.getAsJsonObject("data") : null;
    }

    static LoginActivity_ loginScreen() {
        LoginActivity_ login = start(LoginActivity_.class);
        // The screen shows progress while it checks the session at start, and acting before that
        // finishes would race it.
        TestServer.waitFor(() -> login.progressView.getVisibility() == View.GONE);
        return login;
    }

    // ---------------------------------------------------------------- log in

    @Test
    public void emailLoginShowsMyProfileAndStoresUserAndCredentials() {
        String email = email("login");
        TestServer.register(email, "pass1");
        LoginActivity_ login = loginScreen();
        assertEquals(View.VISIBLE, login.loggedOutView.getVisibility());

        // Spaces around the email must be trimmed by the screen, since the stored and shown email
        // below has none.
        login.emailEditText.setText(" " + email + " ");
        login.passwordEditText.setText("pass1");
        login.loginButton.performClick();
        TestServer.waitFor(() -> login.loggedInView.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, login.loggedOutView.getVisibility());
        assertEquals("Миний мэдээлэл", login.getTitle().toString());
        assertEquals(email, login.emailTextView.getText().toString());
        // After one login the email appears in the local store, on the server and in the saved
        // credentials.
        assertEquals(email, storedUser().getData().getEmail());
        assertEquals(email, serverUser().get("email").getAsString());
        assertEquals(email, AppUtils.getPrefString(login, "UBSHOP_EMAIL"));
        assertEquals("pass1", AppUtils.getPrefString(login, "UBSHOP_PASS"));
    }

    @Test
    public void loginFormChecksEmailAndPasswordBeforeSending() {
        LoginActivity_ login = loginScreen();
        // Each row holds email, password and expected message; a password of one space counts as
        // missing.
        String[][] cases = {{"", "x", text(R.string.insertEmail)}, {"no-at-sign", "x", text(R.string.insertCorrectEmail)},
                {"a@mail.example", " ", text(R.string.insertPass)}};
        for (String[] c : cases) {
            login.emailEditText.setText(c[0]);
            login.passwordEditText.setText(c[1]);
            login.loginButton.performClick();
            waitForText(c[2]);
            assertEquals(View.GONE, login.progressView.getVisibility());
        }
        // Nothing was saved and no session was opened, because every case stopped before any
        // request.
        assertNull(AppUtils.getPrefString(login, "UBSHOP_EMAIL"));
        assertNull(serverUser());
    }

    @Test
    public void wrongPasswordAndUnknownEmailShowTheirDialogsAndStayLoggedOut() {
        String email = email("wrong");
        TestServer.register(email, "right");
        LoginActivity_ login = loginScreen();

        login.emailEditText.setText(email);
        login.passwordEditText.setText("wrong");
        login.loginButton.performClick();
        // The dialog is closed with its positive button so that the next error dialog becomes the
        // latest one.
        waitForDialog("Нууц үг буруу байна").getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(View.GONE, login.progressView.getVisibility());

        login.emailEditText.setText(email("nobody"));
        login.passwordEditText.setText("right");
        // Pressing Done on the password field submits the form just like the button does.
        login.passwordEditText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        waitForDialog(text(R.string.errorLogin));
        assertEquals(View.GONE, login.progressView.getVisibility());
        assertEquals(View.VISIBLE, login.loggedOutView.getVisibility());
        assertNull(serverUser());
    }

    @Test
    public void offlineLoginShowsCheckInternetAndSendsNothing() {
        LoginActivity_ login = loginScreen();
        // With no active network the screen refuses before sending anything.
        shadowOf(login.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        login.emailEditText.setText(email("offline"));
        login.passwordEditText.setText("x");
        login.loginButton.performClick();
        waitForText(text(R.string.check_internet));
        assertEquals(View.GONE, login.progressView.getVisibility());
        assertNull(AppUtils.getPrefString(login, "UBSHOP_EMAIL"));
    }

    // ---------------------------------------------------------------- Facebook login

    @Test
    public void lostSessionAsksToLogInAgainAndReLogsInWithStoredCredentials() {
        String email = email("again");
        TestServer.register(email, "pw");
        // A signed-in user whose server session has ended: the next request that needs a user fails.
        String cookie = TestServer.signIn(email("stale"));
        // Logging out with the app's cookie ends its server session while the app still holds both
        // the cookie and its stored user.
        TestServer.post("/user/logout", cookie, "");
        // The saved credentials belong to a different account than the stale one, so the re-login
        // below can only have used them.
        AppUtils.setPrefString(RuntimeEnvironment.getApplication(), "UBSHOP_EMAIL", email);
        AppUtils.setPrefString(RuntimeEnvironment.getApplication(), "UBSHOP_PASS", "pw");

        ChangePassActivity_ screen = start(ChangePassActivity_.class);
        screen.oldPasswordEditText.setText("secret");
        screen.newPasswordEditText.setText("other");
        screen.tryPasswordEditText.setText("other");
        screen.loginButton.performClick();
        // Confirming the dialog starts LoginActivity_ with TRY_AGAIN set and finishes the failing
        // screen, as the next lines check.
        waitForDialog("Та дахин нэвтэрнэ үү").getActionButton(DialogAction.POSITIVE).performClick();

        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("TRY_AGAIN", false));
        assertTrue(screen.isFinishing());

        // Starting the login screen with that intent logs in on its own, with no form filled.
        LoginActivity_ login = start(LoginActivity_.class, again);
        TestServer.waitFor(() -> login.loggedInView.getVisibility() == View.VISIBLE);
        assertEquals(email, login.emailTextView.getText().toString());
        assertEquals(email, serverUser().get("email").getAsString());
    }

    @Test
    public void facebookLoginSignsInByTheAccountsUserIdAndReLogsInAsTheSameUser() {
        LoginActivity_ login = loginScreen();
        // A unique Facebook user id per run, so each run signs in as a new account.
        String userId = "fb" + System.nanoTime();
        // What the Facebook button hands on after Facebook's own login.
        new FacebookLoginCallback(login).onSuccess(new LoginResult(
                new AccessToken("token" + userId, "app", userId, null, null, null, null, null), null, null));
        TestServer.waitFor(() -> login.loggedInView.getVisibility() == View.VISIBLE);
        String email = serverUser().get("email").getAsString();
        assertEquals(email, login.emailTextView.getText().toString());
        assertTrue(MineProductTest.texts(login.getWindow().getDecorView()).contains(email));
        // The Facebook user id is saved so that a later re-login can use it instead of a password.
        assertEquals(userId, AppUtils.getPrefString(login, "UBSHOP_USERID"));

        // A lost session: the automatic re-login with the stored account finds the same user.
        UbShopApplication.getInstance().setCookie(TestServer.session());
        int id = storedUser().getData().getId();
        LoginActivity_ again = start(LoginActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class).putExtra("TRY_AGAIN", true));
        TestServer.waitFor(() -> again.loggedInView.getVisibility() == View.VISIBLE);
        // The re-login lands on the same server user id as the first Facebook login.
        assertEquals(id, serverUser().get("id").getAsInt());
    }

    // ---------------------------------------------------------------- my profile

    @Test
    public void myProfileShowsTheServersDetails() {
        String email = email("profile");
        String cookie = TestServer.signIn(email);
        int id = storedUser().getData().getId();
        // Fills the profile on the server before the screen opens, so the screen must load it from
        // there.
        TestServer.data(TestServer.post("/user/update_profile", cookie, "{\"id\":" + id + ",\"name\":\"Bat\",\"tel\":\"99112233\","
                + "\"tel2\":\"88112233\",\"birth_year\":\"1990\",\"branch\":1,\"status\":1,\"gender\":1,\"address\":\"Street 5\"}"));

        LoginActivity_ login = loginScreen();
        assertEquals(View.VISIBLE, login.loggedInView.getVisibility());
        assertEquals("Bat", login.nameTextView.getText().toString());
        assertEquals(email, login.emailTextView.getText().toString());
        assertEquals("1990", login.birthYearTextView.getText().toString());
        // Both phone numbers are shown in one line, joined by " , ".
        assertEquals("99112233 , 88112233", login.telTextView.getText().toString());
        assertEquals("Street 5", login.addressTextView.getText().toString());
        assertEquals(View.VISIBLE, login.branchLayout.getVisibility());
        assertFalse(login.branchTextView.getText().toString().isEmpty());
        assertFalse(login.statusTextView.getText().toString().isEmpty());
        assertEquals(View.VISIBLE, login.logoutImage.getVisibility());
        // No shop yet: the create-shop button is in the menu and opens the shop form.
        assertTrue(login.fab.getVisibility() != View.GONE);
        // Opens the floating menu before its create-shop button is clicked.
        login.menuBlue.open(false);
        login.fab.performClick();
        assertEquals(mn.slide.ubshop.user.shop.CreateShopActivity_.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.updateBtn).performClick();
        assertEquals(UpdateUserActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.changePassButton).performClick();
        assertEquals(ChangePassActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Log out, then a user without a profile signs in on the same screen: no row of the first one stays.
        String plain = email("plain");
        TestServer.register(plain, "pw");
        login.logoutImage.performClick();
        waitForDialog("Програмаас гарахдаа итгэлтэй байна уу").getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.waitFor(() -> login.loggedOutView.getVisibility() == View.VISIBLE);
        login.emailEditText.setText(plain);
        login.passwordEditText.setText("pw");
        login.loginButton.performClick();
        TestServer.waitFor(() -> login.loggedInView.getVisibility() == View.VISIBLE);
        // Each row here was shown for the first user, so GONE proves the screen hides a row when
        // the new user has no value for it.
        for (View row : new View[] {login.sectionLayout, login.birthYearLayout, login.branchLayout, login.statusLayout,
                login.telLayout, login.addressLayout}) {
            assertEquals(View.GONE, row.getVisibility());
        }
    }

    @Test
    public void guestSeesTheLoginFormAndItsLinks() {
        LoginActivity_ login = loginScreen();
        assertEquals(View.VISIBLE, login.loggedOutView.getVisibility());
        assertEquals(View.GONE, login.loggedInView.getVisibility());
        // Being logged out, the local store holds no user data.
        assertNull(storedUser().getData());
        login.registerButton.performClick();
        assertEquals(RegisterActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.forgotPassword).performClick();
        assertEquals(ForgetPassActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- profile photo

    static File smallImage(Activity activity, String name) throws Exception {
        // An 8 by 8 PNG written to the cache directory: a real image file the app can decode and
        // upload.
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps a row of the latest list dialog, once it is laid out. */
    static void chooseItem(int item) {
        MaterialDialog list = latestDialog();
        assertNotNull(list);
        // Runs pending main-looper tasks so the dialog's list has its rows before a row is
        // clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(list.getListView()).performItemClick(item);
    }

    static void pickFromGallery(LoginActivity_ login, int item, Uri picked) {
        // Tapping the avatar opens a list dialog; row 0 starts ACTION_GET_CONTENT for a result,
        // and the picked URI is handed back as if a gallery app had returned it.
        login.avatarImage.performClick();
        chooseItem(item);
        Intent chooser = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void galleryPhotoIsUploadedAndTheProfileReloaded() throws Exception {
        TestServer.signIn(email("photo"));
        LoginActivity_ login = loginScreen();
        // A new user has no image on the server yet.
        assertNull(serverUser().get("image"));

        pickFromGallery(login, 0, Uri.fromFile(smallImage(login, "avatar.png")));
        // Waits both for the upload to reach the server and for the progress view to hide, so the
        // reload that follows has finished.
        TestServer.waitFor(() -> serverUser().get("image") != null && login.progressView.getVisibility() == View.GONE);
        String image = serverUser().get("image").getAsString();
        // The local copy of the user is refreshed to the server's image value, but possibly only
        // after the upload, hence the second wait.
        TestServer.waitFor(() -> image.equals(storedUser().getData().getImage()));
    }

    @Test
    public void cameraItemStartsTheCameraAndAnUnreadablePickShowsTheRefusal() throws Exception {
        TestServer.signIn(email("camera"));
        LoginActivity_ login = loginScreen();
        login.avatarImage.performClick();
        // Row 1 of the avatar dialog starts the camera for a result.
        chooseItem(1);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE,
                shadowOf(login).getNextStartedActivityForResult().intent.getAction());

        // The URI points to a file that was never written, so reading it fails and the refusal
        // toast is shown instead of an upload.
        pickFromGallery(login, 0, Uri.fromFile(new File(login.getCacheDir(), "gone.png")));
        TestServer.waitFor(() -> "Та зураг өгөх хүсэлтийг зөвшөөрөөгүй байна".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(serverUser().get("image"));
    }

    // ---------------------------------------------------------------- log out

    @Test
    public void logoutAfterConfirmClearsTheUserButKeepsTheSession() {
        TestServer.signIn(email("logout"));
        // The cookie is recorded to check after logout that the app kept the same session id.
        String cookie = UbShopApplication.getInstance().getCookie();
        LoginActivity_ login = loginScreen();
        assertEquals(View.VISIBLE, login.loggedInView.getVisibility());

        login.logoutImage.performClick();
        waitForDialog("Програмаас гарахдаа итгэлтэй байна уу").getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.waitFor(() -> login.loggedOutView.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, login.loggedInView.getVisibility());
        assertEquals(View.GONE, login.logoutImage.getVisibility());
        assertNull(storedUser().getData());
        assertEquals(cookie, UbShopApplication.getInstance().getCookie());
        // The same cookie now has no user on the server, so logout ended the login without
        // replacing the session.
        assertNull(serverUser());
    }
}
