/*
 * Tests of the search start page, whose list shows a tag row of past searches as its first child
 * with the category tree below it, and of the text suggestions there and on the home screen. Each
 * test clears the shared SearchParameters, the categories held by AppDataHolder and any toasts, so
 * nothing carries over from an earlier test. Helpers open the page and wait for its loader to
 * hide, read the category rows past the header, and tap a row by name. Every path ends by
 * asserting that SearchActivity_ was started, then checks the text or category left in
 * SearchParameters.
 */
package mn.slide.ubshop.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.HomeActivity_;
import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.UbShopApplication;
import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.Search;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.view.tag.TagView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search start page (past searches from home, category tree), its and home's suggestions. */
@RunWith(RobolectricTestRunner.class)
public class SearchParentTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void fresh() {
        SearchParameters.getInstance().clearData();
        // Drops any category tree held from an earlier test, so that each page opened here gets
        // its own.
        AppDataHolder.getInstance().setCategories(null);
        // A toast still showing from an earlier test could otherwise be taken for the one a test
        // looks for.
        com.github.johnpersano.supertoasts.SuperToast.cancelAllSuperToasts();
    }

    @After
    public void letGo() {
        new SearchTest().letGo();
    }

    static SearchParentActivity_ open(Search... searches) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchParentActivity_.class);
        // With no searches, the extra is left out rather than sent as an empty list.
        if (searches.length > 0) {
            intent.putParcelableArrayListExtra("searches", new ArrayList<>(Arrays.asList(searches)));
        }
        return open(intent);
    }

    static SearchParentActivity_ open(Intent intent) {
        SearchParentActivity_ parent = SearchTest.start(SearchParentActivity_.class, intent).get();
        // The page hides its loader once its data has arrived, so returning earlier would read an
        // unfilled list.
        TestServer.waitFor(() -> parent.loadingView.getVisibility() == View.GONE);
        return parent;
    }

    /** The home screen, once its data is shown (the loader is hidden then). */
    static HomeActivity_ home() {
        HomeActivity_ home = SearchTest.start(HomeActivity_.class, null).get();
        TestServer.waitFor(() -> home.findViewById(R.id.hideView).getVisibility() == View.GONE);
        return home;
    }

    /** The rows of the category list, header left out. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // The adapter counts header views too, so reading starts after them and leaves out the tag
        // row.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            rows.add(((Category) list.getAdapter().getItem(i)).getAlias());
        }
        return rows;
    }

    /** Taps the row with that name and lets the category reply arrive. */
    static void tap(SearchParentActivity parent, String name) {
        ListView list = parent.listView;
        // Scans every adapter position, headers included, and skips items that are not Categories,
        // so the click uses the adapter position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Category && name.equals(((Category) item).getAlias())) {
                list.performItemClick(null, i, i);
                // A tap that opens a level loads its children, so the helper waits for the loader
                // to hide again.
                TestServer.waitFor(() -> parent.loadingView.getVisibility() == View.GONE);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The suggestions a search box offers. */
    @SuppressWarnings("unchecked")
    static List<String> offered(android.widget.AutoCompleteTextView field) {
        // The cast assumes that the box's adapter is an ArrayAdapter of strings.
        return SearchTest.offered((android.widget.ArrayAdapter<String>) field.getAdapter());
    }

    static Intent searchStarted(SearchParentActivity parent) {
        // Robolectric's getNextStartedActivity takes the intent off the queue, so each call checks
        // the next start and later calls do not see it again.
        Intent next = shadowOf(parent).getNextStartedActivity();
        assertEquals(SearchActivity_.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homesSearchButtonOpensThePastSearchesAndTheCategoryTreeThatLeadToSearch() {
        // A past search of this session: with the box empty, home's search button shows it on the start page.
        String cookie = TestServer.session();
        UbShopApplication.getInstance().setCookie(cookie);
        // Posts a "samsung" search under this session's cookie so the server holds a past search
        // for it.
        TestServer.data(TestServer.post("/product/all", cookie, "{\"string\":\"samsung\",\"offset\":1,\"limit\":20}"));
        HomeActivity_ home = home();
        home.findViewById(R.id.searchButton).performClick();
        // The start page is opened with exactly the intent that home started.
        SearchParentActivity_ parent = open(shadowOf(home).getNextStartedActivity());
        assertEquals(Arrays.asList("Бүх ангилал", "Электроник", "Хувцас", "Үл хөдлөх"), rows(parent.listView));

        // The tag row is child 0 of the list, and its first tag is the past search.
        TagView tags = (TagView) parent.listView.getChildAt(0);
        tags.getChildAt(0).performClick();
        searchStarted(parent);
        assertEquals("samsung", SearchParameters.getInstance().getStr());

        // Down the tree: the parent row, the category, its children.
        tap(parent, "Электроник");
        assertEquals(Arrays.asList("Бүх ангилал", "Электроник", "Гар утас", "Компьютер"), rows(parent.listView));
        tap(parent, "Компьютер");
        searchStarted(parent);
        // "Компьютер" has no children, so tapping it searches at once with id 12.
        assertEquals(12, SearchParameters.getInstance().getCategory().getId());

        // Back goes up a level, then "all categories" searches without one.
        parent.onBackPressed();
        // Going up reloads the top level, so the test waits for its four rows.
        TestServer.waitFor(() -> rows(parent.listView).size() == 4);
        assertEquals(Arrays.asList("Бүх ангилал", "Электроник", "Хувцас", "Үл хөдлөх"), rows(parent.listView));
        tap(parent, "Бүх ангилал");
        searchStarted(parent);
        assertNull(SearchParameters.getInstance().getCategory());
        assertTrue(parent.isFinishing());
    }

    @Test
    public void aCategoryTagAndACategoryWithChildrenAreSearchedByTheirCategory() {
        // A past search that holds only a category, id 11, and no text.
        Search phones = new Gson().fromJson("{\"relation_id\":11,\"relation_name\":\"Гар утас\"}", Search.class);
        SearchParentActivity_ parent = open(phones);
        ((TagView) parent.listView.getChildAt(0)).getChildAt(0).performClick();
        searchStarted(parent);
        assertEquals(11, SearchParameters.getInstance().getCategory().getId());
        // A category tag searches by its category alone and leaves the text unset.
        assertNull(SearchParameters.getInstance().getStr());

        tap(parent, "Хувцас");
        assertEquals(Arrays.asList("Бүх ангилал", "Хувцас", "Эрэгтэй хувцас", "Эмэгтэй хувцас"), rows(parent.listView));
        // Tapping the level's parent row, which has the same name, searches that category instead
        // of opening it again.
        tap(parent, "Хувцас");
        searchStarted(parent);
        assertEquals(2, SearchParameters.getInstance().getCategory().getId());
    }

    @Test
    public void typedTextSuggestsAndSearchesFromTwoLettersOn() {
        String token = "start" + System.nanoTime();
        String seller = SearchTest.seller();
        SearchTest.product(seller, token + " lamp");
        SearchTest.product(seller, token + " desk");
        SearchParentActivity_ parent = open();

        parent.searchView.setText("x");
        // One letter is refused with a toast, and no screen is started.
        parent.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchTest.toast("Та 1 үсгээс дээш үсгээр хайна уу");
        assertNull(shadowOf(parent).getNextStartedActivity());

        parent.searchView.setText(token + " desk");
        // Waits both for the adapter to exist and for the reply for "desk" to be the only
        // suggestion.
        TestServer.waitFor(() -> parent.suggestionAdapter != null && offered(parent.searchView).equals(Arrays.asList(token + " desk")));
        parent.searchView.setText(token + " lamp");
        TestServer.waitFor(() -> offered(parent.searchView).equals(Arrays.asList(token + " lamp")));
        // Runs the main looper a second further; the list must still offer only "lamp", so no
        // later work puts "desk" back.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(Arrays.asList(token + " lamp"), offered(parent.searchView));
        // No real dropdown is shown under Robolectric, so a ListView holding the same adapter is
        // built and the item listener is called for position 0.
        ListView dropdown = new ListView(parent);
        dropdown.setAdapter(parent.suggestionAdapter);
        parent.searchView.getOnItemClickListener().onItemClick(dropdown, null, 0, 0);
        searchStarted(parent);
        assertEquals(token + " lamp", SearchParameters.getInstance().getStr());

        parent.searchView.setText(" " + token + " ");
        parent.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        searchStarted(parent);
        // Spaces around the text are trimmed before it is stored.
        assertEquals(token, SearchParameters.getInstance().getStr());
    }

    @Test
    public void theHomeSearchFieldSuggestsEachReplyAndAPickedSuggestionIsSearched() {
        String token = "home" + System.nanoTime();
        String seller = SearchTest.seller();
        SearchTest.product(seller, "Samsung " + token);
        SearchTest.product(seller, "Nokia " + token);
        HomeActivity_ home = SearchTest.start(HomeActivity_.class, null).get();
        android.widget.AutoCompleteTextView field = (android.widget.AutoCompleteTextView) home.findViewById(R.id.searchView);
        field.setText("Samsung " + token);
        // Waits for home's field to get an adapter and for the first reply to offer only the
        // Samsung product.
        TestServer.waitFor(() -> field.getAdapter() != null && offered(field).equals(Arrays.asList("Samsung " + token)));
        field.setText("Nokia " + token);
        TestServer.waitFor(() -> offered(field).equals(Arrays.asList("Nokia " + token)));
        // As on the start page, the later Nokia reply must be what remains after the looper idles.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Nokia " + token), offered(field));

        ListView dropdown = new ListView(home);
        dropdown.setAdapter(field.getAdapter());
        // Picking position 0 on home searches its text directly from the home screen.
        field.getOnItemClickListener().onItemClick(dropdown, null, 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("Nokia " + token, SearchParameters.getInstance().getStr());
    }
}
