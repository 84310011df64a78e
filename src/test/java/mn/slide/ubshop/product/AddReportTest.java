/*
 * Robolectric tests for the product report screen, which opens from the contact layout in the
 * product detail header and receives the product id in the "id" extra. They reuse
 * ProductDetailTest's static helpers to register users, sign the app in and open screens. Results
 * are checked both on screen and on the server, where sendReport posts a report directly.
 * SuperToasts and Croutons are queued app-wide, so the tests clear them before acting: noToasts
 * before each test, each loop pass, and a Crouton cancel before the refused send.
 */
package mn.slide.ubshop.product;

import static mn.slide.ubshop.product.ProductDetailTest.app;
import static mn.slide.ubshop.product.ProductDetailTest.detail;
import static mn.slide.ubshop.product.ProductDetailTest.email;
import static mn.slide.ubshop.product.ProductDetailTest.header;
import static mn.slide.ubshop.product.ProductDetailTest.open;
import static mn.slide.ubshop.product.ProductDetailTest.signIn;
import static mn.slide.ubshop.product.ProductDetailTest.toasts;
import static mn.slide.ubshop.product.ProductDetailTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.gson.JsonParser;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import mn.slide.ubshop.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reporting a product (AddReportActivity_), its seven types, the description check and `exist`. */
@RunWith(RobolectricTestRunner.class)
public class AddReportTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void noToasts() {
        SuperToast.cancelAllSuperToasts();
    }

    /**
     * Builds and starts the report screen for product id, with a fresh intent carrying only "id".
     */
    static AddReportActivity_ report(int id) {
        return Robolectric.buildActivity(AddReportActivity_.class,
                new Intent(app(), AddReportActivity_.class).putExtra("id", id)).setup().get();
    }

    /**
     * Searches the view tree depth-first. A match needs a TextView with exactly this text that is
     * also shown, so a hidden view with the same text does not count. A leaf without a match
     * returns false.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Posts a report of type "other" for product id as the user with this cookie, and returns the
     * reply's "error" field as a string.
     */
    static String sendReport(String cookie, int id) {
        return JsonParser.parseString(TestServer.post("/product/addReport", cookie,
                "id=" + id + "&type=other&description=x")).getAsJsonObject().get("error").getAsString();
    }

    @Test
    public void visitorOpensReportAndEmptyDescriptionIsRefused() {
        int id = TestServer.product(TestServer.register(email("seller"), "secret"), "Гар утас", 11, 300000);
        String me = signIn(email("reporter"), false);
        ProductDetailActivity_ detail = open(detail(id));
        // For a signed-in visitor, the contact layout is the entry point to the report screen.
        header(detail).contactLayout.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddReportActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("id", 0));

        AddReportActivity_ activity = Robolectric.buildActivity(AddReportActivity_.class, intent).setup().get();
        // The spinner has seven entries, one for each report type.
        assertEquals(7, activity.typeSpinner.getAdapter().getCount());
        // A description of only spaces is refused the same way as an empty one.
        activity.descriptionEdit.setText("   ");
        // Croutons queue app-wide: earlier tests' ones must not hold this one back.
        Crouton.cancelAllCroutons();
        activity.sendButton.performClick();
        // The refusal appears as a message in the activity's window, and the screen stays open.
        TestServer.waitFor(() -> shows(activity.getWindow().getDecorView(), "Тайлбараа оруулна уу"));
        assertFalse(activity.isFinishing());
        assertEquals("", sendReport(me, id));
    }

    @Test
    public void everyTypeIsSentOnceAndRepeatIsRefused() {
        String seller = TestServer.register(email("seller"), "secret");
        signIn(email("reporter"), false);
        int id = 0;
        // Each pass uses a new product because a second report on the same product is refused.
        // Types 0 to 6 cover all seven spinner entries.
        for (int type = 0; type < 7; type++) {
            // Clears the queue so the success check sees only this pass's toast.
            SuperToast.cancelAllSuperToasts();
            id = TestServer.product(seller, "Бараа " + type, 11, 1000 + type);
            AddReportActivity_ activity = report(id);
            activity.typeSpinner.setSelection(type);
            activity.descriptionEdit.setText("Шалтгаан " + type);
            activity.sendButton.performClick();
            // A sent report finishes the screen and queues a success toast.
            TestServer.waitFor(activity::isFinishing);
            assertTrue(toasts().contains("Амжилттай илгээгдлээ"));
        }

        // id still holds the last product, already reported with type 6. The repeat is refused
        // with a toast, and the screen still finishes.
        AddReportActivity_ again = report(id);
        again.descriptionEdit.setText("Дахин");
        again.sendButton.performClick();
        waitToast("Та энэ бараан дээр санал хүсэлт явуулсан байна");
        assertTrue(again.isFinishing());
    }
}
