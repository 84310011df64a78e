/*
 * Robolectric tests of the home screen and of error dialogs. home builds HomeActivity_ and waits
 * until its homeData is filled, and find searches a view tree for a TextView by its exact text;
 * the tests then tap real views and read the started intents. The sections test creates its own
 * user and product first, so the product appears in the electronics section. Error handling is
 * driven by posting SuperError events on the default EventBus and reading the latest dialog.
 */
package mn.slide.ubshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;
import mn.slide.ubshop.model.Stack;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.product.ProductDetailActivity_;
import mn.slide.ubshop.search.SearchActivity_;
import mn.slide.ubshop.user.LoginActivity_;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home page sections and the global error handling. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Runs TestServer.start once before any test of this class.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void datesBeforeYesterdayAreShiftedToLocalTimeLikeTodaysAndYesterdays() {
        // Seven days back in milliseconds, well before yesterday.
        Date lastWeek = new Date(System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000);
        // Expected text is the same instant eight hours later, formatted in the JVM's default time
        // zone.
        Date shifted = new Date(lastWeek.getTime() + 8L * 60 * 60 * 1000);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(shifted), AppUtils.formatDate(lastWeek));
    }

    private static HomeActivity_ home() {
        // setup runs the activity through create, start and resume, and visible attaches its
        // window so the list lays out rows the tests can find and tap.
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().visible().get();
        TestServer.waitFor(() -> home.homeData != null);
        return home;
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so styled text with spans still matches a plain
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first in child order; the first match wins and null means no view holds that text.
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

    @Test
    public void homeShowsTheServersSectionsAndATappedProductOpensItsDetail() {
        // nanoTime keeps the title and email unique, so products left by earlier runs cannot
        // satisfy the checks.
        String title = "Home phone " + System.nanoTime();
        TestServer.product(TestServer.register("home" + System.nanoTime() + "@shop.mn", "secret"), title, 11, 1000);
        HomeActivity_ home = home();
        boolean inElectronics = false;
        for (Stack stack : home.homeData.getStack()) {
            if ("category".equals(stack.getType()) && stack.getCategory().getId() == 1) {
                inElectronics = stack.getCategory().getProducts().stream().anyMatch(p -> title.equals(p.getTitle()));
            }
        }
        assertTrue(inElectronics);
        // One adapter row per section the server returned.
        assertEquals(home.homeData.getStack().size(), home.adapter.getItemCount());

        // Category sections come folded: the arrow beside "Электроник" unfolds its products.
        View header = find(home.recyclerView, "Электроник");
        // Climbs from the title text up to the first ancestor that contains the section's arrow.
        while (header.findViewById(R.id.right_arrow) == null) {
            header = (View) header.getParent();
        }
        header.findViewById(R.id.right_arrow).performClick();
        // A one-element array, because the lambda cannot assign a local variable.
        View[] row = new View[1];
        TestServer.waitFor(() -> {
            row[0] = find(home.recyclerView, title);
            return row[0] != null;
        });
        View clickable = row[0];
        // The text view itself has no click listener; the nearest ancestor with one is the row
        // that opens the product.
        while (!clickable.hasOnClickListeners()) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        // getNextStartedActivity returns the oldest start not yet read and removes it, so each
        // check sees a fresh intent.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(title, ((mn.slide.ubshop.model.Product) detail.getParcelableExtra("product")).getTitle());
    }

    @Test
    public void searchFieldNeedsTextAndTheCategoryButtonOpensSearch() {
        HomeActivity_ home = home();
        // Whitespace only must start nothing, so the check below expects null.
        home.searchView.setText("  ");
        home.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        home.searchView.setText("утас");
        home.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(SearchActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The search text is handed over through the SearchParameters singleton, not the intent.
        assertEquals("утас", mn.slide.ubshop.model.SearchParameters.getInstance().getStr());

        home.findViewById(R.id.categorySelect).performClick();
        assertEquals(SearchActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverErrorsShowTheirMessageAndUserNotLoggedLeadsToLogin() {
        HomeActivity_ home = home();
        EventBus.getDefault().post(new SuperError("bad_password"));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A known code is shown as its own message, while an unknown one such as the next is shown
        // as the raw code.
        assertEquals("Нууц үг буруу байна", dialog.getContentView().getText().toString());

        EventBus.getDefault().post(new SuperError("something_else"));
        assertEquals("something_else", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        EventBus.getDefault().post(new SuperError("user_not_logged"));
        MaterialDialog relogin = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Та дахин нэвтэрнэ үү", relogin.getContentView().getText().toString());
        relogin.getActionButton(DialogAction.POSITIVE).performClick();
        // The login start is read from the application, not from the home activity.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        // TRY_AGAIN must be true; the default false would make this fail when the extra is
        // missing.
        assertTrue(login.getBooleanExtra("TRY_AGAIN", false));
        assertTrue(home.isFinishing());
    }
}
