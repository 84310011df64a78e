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
import mn.slide.ubshop.TestServer;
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

/** J17 the search start page (recent searches, category tree), J16 its and the home page's suggestions. */
@RunWith(RobolectricTestRunner.class)
public class SearchParentTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void fresh() {
        SearchParameters.getInstance().clearData();
        AppDataHolder.getInstance().setCategories(null);
        com.github.johnpersano.supertoasts.SuperToast.cancelAllSuperToasts();
    }

    @After
    public void letGo() {
        new SearchTest().letGo();
    }

    static SearchParentActivity_ open(Search... searches) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchParentActivity_.class);
        if (searches.length > 0) {
            intent.putParcelableArrayListExtra("searches", new ArrayList<>(Arrays.asList(searches)));
        }
        SearchParentActivity_ parent = SearchTest.start(SearchParentActivity_.class, intent).get();
        TestServer.waitFor(() -> parent.loadingView.getVisibility() == View.GONE);
        return parent;
    }

    /** The rows of the category list, header left out. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            rows.add(((Category) list.getAdapter().getItem(i)).getAlias());
        }
        return rows;
    }

    /** Taps the row with that name and lets the category reply arrive. */
    static void tap(SearchParentActivity parent, String name) {
        ListView list = parent.listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Category && name.equals(((Category) item).getAlias())) {
                list.performItemClick(null, i, i);
                TestServer.waitFor(() -> parent.loadingView.getVisibility() == View.GONE);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static Intent searchStarted(SearchParentActivity parent) {
        Intent next = shadowOf(parent).getNextStartedActivity();
        assertEquals(SearchActivity_.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void recentSearchTagsAndTheCategoryTreeLeadToSearch() {
        Search phones = new Gson().fromJson("{\"relation_id\":11,\"relation_name\":\"Гар утас\"}", Search.class);
        Search text = new Gson().fromJson("{\"string\":\"samsung\"}", Search.class);
        SearchParentActivity_ parent = open(phones, text);
        assertEquals(Arrays.asList("Бүх ангилал", "Электроник", "Хувцас", "Үл хөдлөх"), rows(parent.listView));

        TagView tags = (TagView) parent.listView.getChildAt(0);
        tags.getChildAt(1).performClick();
        searchStarted(parent);
        assertEquals("samsung", SearchParameters.getInstance().getStr());
        tags.getChildAt(0).performClick();
        searchStarted(parent);
        assertEquals(11, SearchParameters.getInstance().getCategory().getId());
        assertNull(SearchParameters.getInstance().getStr());

        // Down the tree: the parent row, the category, its children.
        tap(parent, "Электроник");
        assertEquals(Arrays.asList("Бүх ангилал", "Электроник", "Гар утас", "Компьютер"), rows(parent.listView));
        tap(parent, "Компьютер");
        searchStarted(parent);
        assertEquals(12, SearchParameters.getInstance().getCategory().getId());

        // Back goes up a level, then "all categories" searches without one.
        parent.onBackPressed();
        TestServer.waitFor(() -> rows(parent.listView).size() == 4);
        assertEquals(Arrays.asList("Бүх ангилал", "Электроник", "Хувцас", "Үл хөдлөх"), rows(parent.listView));
        tap(parent, "Бүх ангилал");
        searchStarted(parent);
        assertNull(SearchParameters.getInstance().getCategory());
        assertTrue(parent.isFinishing());
    }

    @Test
    public void aCategoryWithChildrenIsSearchedFromItsOwnRow() {
        SearchParentActivity_ parent = open();
        tap(parent, "Хувцас");
        assertEquals(Arrays.asList("Бүх ангилал", "Хувцас", "Эрэгтэй хувцас", "Эмэгтэй хувцас"), rows(parent.listView));
        tap(parent, "Хувцас");
        searchStarted(parent);
        assertEquals(2, SearchParameters.getInstance().getCategory().getId());
    }

    @Test
    public void typedTextSuggestsAndSearchesFromTwoLettersOn() {
        String token = "start" + System.nanoTime();
        SearchTest.product(SearchTest.seller(), token + " lamp");
        SearchParentActivity_ parent = open();

        parent.searchView.setText("x");
        parent.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchTest.toast("Та 1 үсгээс дээш үсгээр хайна уу");
        assertNull(shadowOf(parent).getNextStartedActivity());

        parent.searchView.setText(token.substring(0, 8));
        parent.searchView.setText(token);
        TestServer.waitFor(() -> parent.suggestionAdapter != null && parent.suggestionAdapter.getCount() > 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(Arrays.asList(token + " lamp"), SearchTest.offered(parent.suggestionAdapter));
        ListView dropdown = new ListView(parent);
        dropdown.setAdapter(parent.suggestionAdapter);
        parent.searchView.getOnItemClickListener().onItemClick(dropdown, null, 0, 0);
        searchStarted(parent);
        assertEquals(token + " lamp", SearchParameters.getInstance().getStr());

        parent.searchView.setText(" " + token + " ");
        parent.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        searchStarted(parent);
        assertEquals(token, SearchParameters.getInstance().getStr());
    }

    @Test
    public void theHomeSearchFieldSuggestsTooAndAPickedSuggestionIsSearched() {
        String token = "home" + System.nanoTime();
        SearchTest.product(SearchTest.seller(), token + " chair");
        mn.slide.ubshop.HomeActivity_ home = SearchTest.start(mn.slide.ubshop.HomeActivity_.class, null).get();
        android.widget.AutoCompleteTextView field = (android.widget.AutoCompleteTextView) home.findViewById(mn.slide.ubshop.R.id.searchView);
        field.setText(token.substring(0, 8));
        field.setText(token);
        TestServer.waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        @SuppressWarnings("unchecked")
        android.widget.ArrayAdapter<String> suggestions = (android.widget.ArrayAdapter<String>) field.getAdapter();
        assertEquals(Arrays.asList(token + " chair"), SearchTest.offered(suggestions));

        ListView dropdown = new ListView(home);
        dropdown.setAdapter(suggestions);
        field.getOnItemClickListener().onItemClick(dropdown, null, 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(token + " chair", SearchParameters.getInstance().getStr());
    }
}
