/*
 * Robolectric test of making a subscription from a search. It fills the shared SearchParameters
 * singleton, opens the search screen and follows its subscribe button into CreateSubsActivity_. It
 * then checks the prefilled form, the rejection of a malformed email and the one subscription the
 * server holds afterwards. The server starts once for the class, and SuperToasts are cancelled
 * before each test.
 */
package mn.slide.ubshop.user.subscription;

import static mn.slide.ubshop.user.MineProductTest.start;
import static mn.slide.ubshop.user.MineProductTest.texts;
import static mn.slide.ubshop.user.MineProductTest.toast;
import static mn.slide.ubshop.user.MineProductTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.search.SearchActivity_;
import mn.slide.ubshop.search.SearchTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Create a subscription for the current search: the email is checked, then the subscription is stored. */
@RunWith(RobolectricTestRunner.class)
public class CreateSubsTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void noToasts() {
        // Leftover toasts from an earlier test are dropped so that toast() checks see only this
        // test's toasts.
        com.github.johnpersano.supertoasts.SuperToast.cancelAllSuperToasts();
    }

    /** The search screen leaves the event bus and the socket as the search tests do. */
    @After
    public void letGo() {
        new SearchTest().letGo();
    }

    @Test
    public void subscribesTheSearchWithTheEmailGivenOnlyWhenItIsValid() {
        String cookie = user("create");
        // SearchParameters is a singleton shared across tests, so it is cleared before the
        // category and the search string are set.
        SearchParameters.getInstance().clearData();
        Category phones = new Category();
        phones.setId(11);
        phones.setAlias("Гар утас");
        SearchParameters.getInstance().setCategory(phones);
        SearchParameters.getInstance().setStr("iphone");

        // The search results screen's subscribe button opens the form for that search.
        SearchActivity_ search = SearchTest.start(SearchActivity_.class, new Intent()).get();
        search.findViewById(R.id.subscribeButton).performClick();
        // The form starts with the intent the search screen itself launched, so it gets whatever
        // that screen passed.
        CreateSubsActivity_ activity = start(CreateSubsActivity_.class, shadowOf(search).getNextStartedActivity());
        assertEquals("Гар утас", activity.categorySelect.getText().toString());
        assertEquals("iphone", activity.searchStringEd.getText().toString());
        // Only the domain of the prefilled email is checked.
        assertTrue(activity.emailEditText.getText().toString().endsWith("@list.example"));

        activity.emailEditText.setText("not-an-email");
        activity.loginButton.performClick();
        // A malformed email brings up the insertEmail text, and polling allows for the message to
        // appear later.
        TestServer.waitFor(() -> texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.insertEmail)));
        assertEquals(View.GONE, activity.hideView.getVisibility());

        activity.emailEditText.setText("alerts@list.example");
        activity.loginButton.performClick();
        toast("Амжилттай");
        assertTrue(activity.isFinishing());
        // Reading back with limit 100 returns every subscription of this user, so a count of 1
        // shows that the rejected attempt stored nothing.
        JsonObject all = TestServer.data(TestServer.post("/subscription/all", cookie, "{\"offset\":1,\"limit\":100}")).getAsJsonObject();
        assertEquals(1, all.get("count").getAsInt());
        JsonObject stored = all.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("alerts@list.example", stored.get("email").getAsString());
        assertEquals("iphone", stored.get("string").getAsString());
        // The stored relation id is 11, the id of the category set on SearchParameters above.
        assertEquals(11, stored.getAsJsonObject("relation").get("id").getAsInt());
    }
}
