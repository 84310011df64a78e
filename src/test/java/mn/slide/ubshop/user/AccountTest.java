/*
 * Robolectric tests that drive the register, forgot-password, change-password and profile-edit
 * screens against the shared TestServer. Each test fills a screen's fields and clicks its button,
 * then waits for the screen to finish or for a message, and checks what the server now holds. The
 * helpers fillRegister, askReset and changePass only fill and click; the caller decides what to
 * wait for. loginError asks the server on a separate session whether a password works, so the
 * app's own session is left alone. Screens are opened through LoginTest.start and torn down after
 * every test by LoginTest.closeAll.
 */
package mn.slide.ubshop.user;

import static mn.slide.ubshop.user.LoginTest.email;
import static mn.slide.ubshop.user.LoginTest.serverUser;
import static mn.slide.ubshop.user.LoginTest.start;
import static mn.slide.ubshop.user.LoginTest.text;
import static mn.slide.ubshop.user.LoginTest.waitForDialog;
import static mn.slide.ubshop.user.LoginTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.johnpersano.supertoasts.SuperToast;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Register, forgot password, change password, edit profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void fresh() {
        // Clears toasts left over from an earlier test, since waitForText reads every window, so
        // an old toast could otherwise satisfy a new wait.
        SuperToast.cancelAllSuperToasts();
    }

    @After
    public void close() {
        // Shares LoginTest's static list of started controllers, which every screen opened here
        // through start was added to.
        LoginTest.closeAll();
    }

    /** The error of a login on a new session: "" when it succeeds. */
    static String loginError(String email, String password) {
        // The body is form-encoded without escaping, which works for the addresses email() makes
        // because they contain only letters, digits, '@' and '.'.
        String reply = TestServer.post("/user/login", TestServer.session(), "email=" + email + "&password=" + password);
        // The tests in this file show three replies: "" for a working password, "bad_password" for
        // a known email with the wrong password, and "authentication_failed" for an unknown email.
        return new Gson().fromJson(reply, JsonObject.class).get("error").getAsString();
    }

    // ---------------------------------------------------------------- register

    static RegisterActivity_ fillRegister(String email, String password, String confirm) {
        // setup() has already run create, start and resume by the time the fields are filled.
        RegisterActivity_ screen = start(RegisterActivity_.class);
        screen.emailInput.setText(email);
        screen.passwordInput.setText(password);
        screen.passwordConfirmInput.setText(confirm);
        screen.findViewById(R.id.registerButton).performClick();
        return screen;
    }

    @Test
    public void registerCreatesTheAccountRemembersItAndCloses() {
        String email = email("new");
        RegisterActivity_ screen = fillRegister(email, "pw1", "pw1");
        // Registration is asynchronous, and the screen finishing is the sign that the server
        // accepted it.
        TestServer.waitFor(screen::isFinishing);
        waitForText("Амжилттай бүртгүүллээ");
        // The new credentials go into preferences under the same keys the automatic re-login in
        // LoginTest reads.
        assertEquals(email, AppUtils.getPrefString(screen, "UBSHOP_EMAIL"));
        assertEquals("pw1", AppUtils.getPrefString(screen, "UBSHOP_PASS"));
        assertEquals("", loginError(email, "pw1"));
    }

    @Test
    public void registerFormShowsTheFirstFailingCheckOnly() {
        // Each row holds email, password, confirmation and expected message, in the order the
        // screen checks them. A single space counts as no password (row 3), and an empty
        // confirmation with a password still reports insertPass (row 4).
        String[][] cases = {{"", "", "", text(R.string.insertEmail)}, {"bad", "", "", text(R.string.insertCorrectEmail)},
                {"a@mail.example", " ", "x", text(R.string.insertPass)}, {"a@mail.example", "x", "", text(R.string.insertPass)},
                {"a@mail.example", "x", "y", text(R.string.errorPassword)}};
        for (String[] c : cases) {
            RegisterActivity_ screen = fillRegister(c[0], c[1], c[2]);
            waitForText(c[3]);
            // A hidden progress view shows that the check failed locally and no request was
            // started.
            assertEquals(View.GONE, screen.progressView.getVisibility());
            assertFalse(screen.isFinishing());
        }
        assertEquals("authentication_failed", loginError("a@mail.example", "x"));
    }

    @Test
    public void registeredEmailShowsItsDialogAndStays() {
        String email = email("taken");
        TestServer.register(email, "pw");
        RegisterActivity_ screen = fillRegister(email, "other", "other");
        waitForDialog("Таны оруулсан мэйл хаяг бүртгэлтэй байна");
        assertEquals(View.GONE, screen.progressView.getVisibility());
        assertFalse(screen.isFinishing());
        // "bad_password" rather than "" shows that the first password was kept and "other" was
        // never set.
        assertEquals("bad_password", loginError(email, "other"));
    }

    // ---------------------------------------------------------------- forgot password

    static ForgetPassActivity_ askReset(String email) {
        ForgetPassActivity_ screen = start(ForgetPassActivity_.class);
        screen.emailEditText.setText(email);
        screen.loginButton.performClick();
        return screen;
    }

    @Test
    public void forgotPasswordSendsTheEmailAndCloses() {
        String email = email("forgot");
        TestServer.register(email, "pw");
        ForgetPassActivity_ screen = askReset(email);
        // The screen finishes only once the server has accepted the reset for a registered email.
        TestServer.waitFor(screen::isFinishing);
        waitForText("Нууц үг илгээгдлээ");
    }

    @Test
    public void forgotPasswordNeedsAValidKnownEmail() {
        ForgetPassActivity_ screen = askReset("not-an-email");
        // A malformed email is refused on the device, before any request is made.
        waitForText(text(R.string.insertCorrectEmail));
        assertEquals(View.GONE, screen.progressView.getVisibility());

        ForgetPassActivity_ unknown = askReset(email("unknown"));
        // A well-formed but unregistered email does reach the server, and its refusal comes back
        // as an error dialog while the screen stays open.
        waitForDialog(text(R.string.errorLogin));
        assertEquals(View.GONE, unknown.progressView.getVisibility());
        assertFalse(unknown.isFinishing());
    }

    // ---------------------------------------------------------------- change password

    static ChangePassActivity_ changePass(String old, String fresh, String repeat) {
        ChangePassActivity_ screen = start(ChangePassActivity_.class);
        screen.oldPasswordEditText.setText(old);
        screen.newPasswordEditText.setText(fresh);
        screen.tryPasswordEditText.setText(repeat);
        screen.loginButton.performClick();
        return screen;
    }

    @Test
    public void changePasswordReplacesItOnTheServer() {
        String email = email("change");
        // The signed-in user's password is "secret", as the old-password value here and the
        // loginError checks below rely on.
        TestServer.signIn(email);
        ChangePassActivity_ screen = changePass("secret", "fresh1", "fresh1");
        TestServer.waitFor(screen::isFinishing);
        waitForText("Нууц үг солигдлоо");
        assertEquals("", loginError(email, "fresh1"));
        // The old password stops working, so the password was replaced rather than added.
        assertEquals("bad_password", loginError(email, "secret"));
    }

    @Test
    public void changePasswordChecksFieldsThenTheOldPassword() {
        String email = email("changecheck");
        TestServer.signIn(email);
        changePass("secret", "", "");
        // Empty new-password fields are caught first, even though the old password is right.
        waitForText(text(R.string.insertAllField1));
        changePass("secret", "a1", "a2");
        waitForText(text(R.string.errorPassword));

        // Once the fields agree, the old password is checked by the server, and a wrong one leaves
        // the account unchanged.
        ChangePassActivity_ screen = changePass("wrong", "a1", "a1");
        waitForDialog("Нууц үг буруу байна");
        assertEquals(View.GONE, screen.progressView.getVisibility());
        assertFalse(screen.isFinishing());
        assertEquals("", loginError(email, "secret"));
    }

    // ---------------------------------------------------------------- edit profile

    /** Picks row `index` of the latest single-choice dialog and confirms it. */
    static void choose(int index) {
        // Runs the main looper's pending tasks so the dialog is laid out before its selection is
        // set.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = LoginTest.latestDialog();
        dialog.setSelectedIndex(index);
        // The choice reaches the field only when it is confirmed with the positive button; setting
        // the index alone does not do it.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    static void waitForChoiceDialog() {
        // The pickers appear after the click, so the wait lasts until a showing MaterialDialog
        // with a list is the latest dialog.
        TestServer.waitFor(() -> LoginTest.latestDialog() != null && LoginTest.latestDialog().getListView() != null);
    }

    @Test
    public void editProfileWithThePickersSavesItOnTheServer() {
        TestServer.signIn(email("edit"));
        UpdateUserActivity_ screen = start(UpdateUserActivity_.class);
        screen.userNameEd.setText("Dorj");
        screen.phoneNumberEd.setText("99001122");
        screen.phoneNumber2Ed.setText("88001122");
        screen.birthdayEd.performClick();
        waitForChoiceDialog();
        choose(5);
        // The year is read back from the field rather than written here, so the test does not
        // depend on which year sits in row 5.
        String year = screen.birthdayEd.getText().toString();
        screen.workBranchEd.performClick();
        waitForChoiceDialog();
        // Branch row 1 is saved as "Баруун салбар", and status row 2 (below) as "Бусад".
        choose(1);
        screen.workJobEd.performClick();
        waitForChoiceDialog();
        choose(2);
        // Female is saved as gender 1; the prefilled profile below uses 0 and shows the male
        // radio.
        screen.femaleRadio.setChecked(true);
        screen.addressEd.setText("Street 7");
        screen.findViewById(R.id.updateBtn).performClick();

        TestServer.waitFor(screen::isFinishing);
        waitForText("Амжилттай шинэчлэгдлээ");
        JsonObject user = serverUser();
        assertEquals("Dorj", user.get("name").getAsString());
        assertEquals("99001122", user.get("tel").getAsString());
        assertEquals("88001122", user.get("tel2").getAsString());
        assertEquals(year, user.get("birth_year").getAsString());
        assertEquals("Баруун салбар", user.get("branch_name").getAsString());
        assertEquals("Бусад", user.get("status_name").getAsString());
        assertEquals(1, user.get("gender").getAsInt());
        assertEquals("Street 7", user.get("address").getAsString());
        assertTrue(user.get("updated").getAsBoolean());
    }

    /** Signs in a user whose profile is filled on the server and stored as the app stores it. */
    static void signInWithProfile(int branch, int status) {
        // The cookie returned by signIn is used to fill the profile directly on the server,
        // without going through the screen.
        String cookie = TestServer.signIn(email("filled"));
        TestServer.data(TestServer.post("/user/update_profile", cookie, "{\"name\":\"Bat\",\"tel\":\"99112233\","
                + "\"birth_year\":\"1990\",\"branch\":" + branch + ",\"status\":" + status + ",\"gender\":0,\"address\":\"Street 5\"}"));
        // Reads the user back from /user/logged so the stored object holds exactly the server's
        // fields.
        UserData user = new Gson().fromJson(TestServer.data(TestServer.post("/user/logged", cookie, "")), UserData.class);
        ApiHolder store = ApiHolder.create(UbShopApplication.getInstance(), "UBSHOP");
        // Stored under "user" in the "UBSHOP" store, the same place LoginTest.storedUser reads, so
        // UpdateUserActivity_ opens prefilled.
        store.put("user", user);
        store.commit();
    }

    @Test
    public void editProfileChecksEachFieldInOrderAndKeepsThePrefilledChoices() {
        signInWithProfile(2, 3);
        UpdateUserActivity_ screen = start(UpdateUserActivity_.class);
        assertEquals("Bat", screen.userNameEd.getText().toString());
        assertEquals("1990", screen.birthdayEd.getText().toString());
        assertTrue(screen.maleRadio.isChecked());

        // Each row holds a field, a value it rejects and the expected message. The other fields
        // still hold valid prefilled values, so only the row's field fails, for example a name of
        // one space or a phone of "991".
        Object[][] cases = {{screen.userNameEd, " ", "Нэрээ оруулна уу"}, {screen.phoneNumberEd, "991", "Утасны дугаараа оруулна уу"},
                {screen.birthdayEd, "", "Төрсөн оноо сонгоно уу"}, {screen.workBranchEd, "", "Ажлын салбараа сонгоно уу"},
                {screen.workJobEd, "", "Ажил эрхлэлтээ сонгоно уу"}, {screen.addressEd, "", "Хаягаа оруулна уу"}};
        for (Object[] c : cases) {
            EditText field = (EditText) c[0];
            // Each field's value is kept and put back after its case, so the next case fails only
            // on its own field.
            String kept = field.getText().toString();
            field.setText((String) c[1]);
            screen.findViewById(R.id.updateBtn).performClick();
            waitForText((String) c[2]);
            field.setText(kept);
        }
        // None of the six refused attempts closed the screen, so none of them was saved.
        assertFalse(screen.isFinishing());

        // The pickers open on the saved branch and status.
        screen.workBranchEd.performClick();
        waitForChoiceDialog();
        // Saved branch 2 opens on row 1 and status 3 on row 2: the row index is the saved value
        // minus one.
        assertEquals(1, LoginTest.latestDialog().getSelectedIndex());
        // Dismissing without the positive button leaves the fields as they were.
        LoginTest.latestDialog().dismiss();
        screen.workJobEd.performClick();
        waitForChoiceDialog();
        assertEquals(2, LoginTest.latestDialog().getSelectedIndex());
        LoginTest.latestDialog().dismiss();

        screen.addressEd.setText("Street 9");
        screen.findViewById(R.id.updateBtn).performClick();
        TestServer.waitFor(screen::isFinishing);
        JsonObject user = serverUser();
        assertEquals("Street 9", user.get("address").getAsString());
        // Branch, status and gender come through unchanged, because the edit kept the prefilled
        // choices.
        assertEquals(2, user.get("branch").getAsInt());
        assertEquals(3, user.get("status").getAsInt());
        assertEquals(0, user.get("gender").getAsInt());
    }
}
