/*
 * Robolectric tests that drive two category pickers against the test server. One is the search
 * screen's refine-panel picker, which shows result counts per category and hands a leaf back as an
 * activity result. The other walks down the tree and starts the search screen. The pickers read
 * and write the shared SearchParameters singleton, so each test starts with it cleared and ends
 * with SearchTest's teardown. Products are seeded under a unique token so the counts see only this
 * test's goods. Rows are read by alias from the list adapter and tapped by position.
 */
package mn.slide.ubshop.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.SearchParameters;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The search's category picker with result counts, the other category picker. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPickerTest {
    /**
     * The server is started once for the class, and every test queries it.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void freshFilters() {
        // SearchParameters is one instance shared by the screens and by all tests, so a text or
        // category left by an earlier test would otherwise change what the pickers query and list.
        SearchParameters.getInstance().clearData();
    }

    @After
    public void letGo() {
        // Reuses SearchTest's teardown so that both classes end their tests the same way.
        new SearchTest().letGo();
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Starts at position 0 and skips no header views; every adapter item must be a Category,
        // or the cast fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((Category) list.getAdapter().getItem(i)).getAlias());
        }
        return rows;
    }

    /** Taps the row with that name. */
    static void tap(ListView list, String name) {
        int position = rows(list).indexOf(name);
        // indexOf gives -1 for a missing name, so the assertion fails with the visible rows listed
        // before any click at position -1 can happen.
        assertTrue(name + " in " + rows(list), position >= 0);
        // No row view is passed, and the id is simply the position.
        list.performItemClick(null, position, position);
    }

    /** Five products of one text: two phones, a computer, a coat, a flat. */
    static String goods() {
        // nanoTime makes the titles unique, so searching for the token finds only the products
        // made here even when the server keeps products from other tests.
        String token = "cat" + System.nanoTime();
        String cookie = SearchTest.seller();
        SearchTest.product(cookie, token + " phone 1");
        SearchTest.product(cookie, token + " phone 2");
        // The extra key and value set this product's relation_id, and the expected counts later
        // place it under "Компьютер"; 21 puts the coat under clothing.
        SearchTest.product(cookie, token + " laptop", "relation_id", 12);
        SearchTest.product(cookie, token + " coat", "relation_id", 21);
        return token;
    }

    @Test
    public void theSearchsCategoryPickerCountsTheResultsPerCategoryAndReturnsTheLeafPicked() {
        SearchParameters.getInstance().setStr(goods());
        SearchActivity_ search = SearchTest.open().get();
        // Tapping the "Ангилал" row must start the counting picker for a result, with request code
        // 20000.
        SearchTest.row(search.refinePanel, "Ангилал").performClick();
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(CategorySectionActivity_.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(20000, asked.requestCode);

        CategorySectionActivity_ picker = SearchTest.start(CategorySectionActivity_.class, asked.intent).get();
        // Counts come from a server reply, so the test waits until the adapter is set and the
        // loader is hidden.
        TestServer.waitFor(() -> picker.listView.getAdapter() != null && picker.loadingView.getVisibility() == View.GONE);
        // Only categories with results are listed at the top: 3 under electronics (two phones and
        // the laptop) and 1 under clothing.
        assertEquals(Arrays.asList("Электроник (3)", "Хувцас (1)"), rows(picker.listView));

        tap(picker.listView, "Электроник (3)");
        // A level shows four rows: the "all" row, the tapped parent, and its two children.
        TestServer.waitFor(() -> rows(picker.listView).size() == 4);
        assertEquals(Arrays.asList("Бүх ангилал", "Электроник (3)", "Гар утас (2)", "Компьютер (1)"), rows(picker.listView));
        tap(picker.listView, "Гар утас (2)");
        TestServer.waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Robolectric does not deliver the result by itself, so the test feeds it to the search
        // with null data; the search must therefore learn the pick from state other than the
        // result intent.
        shadowOf(search).receiveResult(asked.intent, Activity.RESULT_OK, null);
        SearchTest.searched(search);
        // Two results means the two phones.
        assertEquals(2, SearchTest.titles(search).size());
        assertEquals(Arrays.asList("Гар утас"), SearchTest.chips(search));
    }

    @Test
    public void aCancelledPickerLeavesTheSearchsCategory() {
        SearchParameters.getInstance().setStr(goods());
        // Sets category id 2 before the search opens, so that the picker starts at that category.
        Category clothes = new Category();
        clothes.setId(2);
        clothes.setAlias("Хувцас");
        SearchParameters.getInstance().setCategory(clothes);
        SearchActivity_ search = SearchTest.open().get();
        SearchTest.row(search.refinePanel, "Ангилал").performClick();
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();

        // Opens at the search's category; going up to the top level browses without it.
        CategorySectionActivity_ picker = SearchTest.start(CategorySectionActivity_.class, asked.intent).get();
        TestServer.waitFor(() -> picker.listView.getAdapter() != null && picker.loadingView.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("Бүх ангилал", "Хувцас (1)", "Эрэгтэй хувцас (1)"), rows(picker.listView));
        tap(picker.listView, "Бүх ангилал");
        // The top level here has two rows, the categories with results, and no "all" row.
        TestServer.waitFor(() -> rows(picker.listView).size() == 2);
        // Browsing up to the top level already clears the shared category while the picker is
        // still open.
        assertNull(SearchParameters.getInstance().getCategory());

        picker.finish();
        shadowOf(search).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        // After a cancel, the shared category is id 2 again even though the picker had cleared it.
        assertEquals(2, SearchParameters.getInstance().getCategory().getId());
        // The count text is formatted for the one coat found.
        assertEquals(Arrays.asList(search.getString(mn.slide.ubshop.R.string.oldson, 1)), Arrays.asList(search.resultCountText.getText().toString()));
    }

    @Test
    public void theOtherPickerWalksDownTheTreeAndSearchesTheLeafPicked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSelectCatActivity_.class);
        SearchSelectCatActivity_ picker = SearchTest.start(SearchSelectCatActivity_.class, intent).get();
        TestServer.waitFor(() -> picker.listView.getAdapter() != null);
        // Without extras, the tree shows the "all" row and the three root categories, with no
        // counts.
        assertEquals(Arrays.asList("Бүх ангилал", "Электроник", "Хувцас", "Үл хөдлөх"), rows(picker.listView));

        tap(picker.listView, "Үл хөдлөх");
        TestServer.waitFor(() -> rows(picker.listView).size() == 3);
        assertEquals(Arrays.asList("Бүх ангилал", "Үл хөдлөх", "Орон сууц"), rows(picker.listView));
        tap(picker.listView, "Орон сууц");
        TestServer.waitFor(picker::isFinishing);
        assertEquals(SearchActivity_.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // Picking the leaf both starts the search screen and stores category 1958 in the shared
        // parameters.
        assertEquals(1958, SearchParameters.getInstance().getCategory().getId());

    }

    @Test
    public void backFromALevelReturnsToTheTopWhoseFirstRowSearchesAllCategories() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSelectCatActivity_.class);
        SearchSelectCatActivity_ again = SearchTest.start(SearchSelectCatActivity_.class, intent).get();
        TestServer.waitFor(() -> again.listView.getAdapter() != null);
        tap(again.listView, "Хувцас");
        // Row 1 is the tapped parent inside a level and the first root category at the top, so
        // checking it tells which level is shown.
        TestServer.waitFor(() -> rows(again.listView).get(1).equals("Хувцас"));
        again.onBackPressed();
        TestServer.waitFor(() -> rows(again.listView).get(1).equals("Электроник"));
        tap(again.listView, "Бүх ангилал");
        // Checked with no wait: the "all" row finishes the picker at once.
        assertTrue(again.isFinishing());
        assertEquals(SearchActivity_.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(SearchParameters.getInstance().getCategory());
    }

    @Test
    public void openedFromSearchWithACategoryItPicksThatOneAndReturns() {
        Category phones = new Category();
        phones.setId(11);
        phones.setAlias("Гар утас");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSelectCatActivity_.class)
                .putExtra("category", phones).putExtra("isSearch", 1);
        SearchSelectCatActivity_ picker = SearchTest.start(SearchSelectCatActivity_.class, intent).get();
        // A leaf is listed, not picked, when the screen opens at it.
        TestServer.waitFor(() -> picker.listView.getAdapter() != null);
        // Opened at a leaf, the picker lists its parent and the leaf itself, with no "all" row.
        assertEquals(Arrays.asList("Электроник", "Гар утас"), rows(picker.listView));
        tap(picker.listView, "Гар утас");
        // Also checked with no wait, so tapping the listed leaf finishes the picker directly.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(11, SearchParameters.getInstance().getCategory().getId());
    }
}
