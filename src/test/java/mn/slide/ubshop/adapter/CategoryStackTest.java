/*
 * Tests the category sections on the home screen, which open and fold, against the local server.
 * section() first waits until the home recycler's adapter has items. It then checks the laid-out
 * children for a CategoryStackView whose stack is a category with the given id, scrolling 200 px
 * down between polls. One test toggles a section through its header. The other clears a section's
 * products, so that opening it has to fetch them. After each test, SearchTest's cleanup runs.
 */
package mn.slide.ubshop.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import mn.slide.ubshop.HomeActivity_;
import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.search.SearchTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A home category section, folded, opens to show its products, fetching them when it has none. */
@RunWith(RobolectricTestRunner.class)
public class CategoryStackTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Reuses SearchTest's cleanup by calling it on a new instance.
     */
    @After
    public void letGo() {
        new SearchTest().letGo();
    }

    /** The home screen's section of that category, scrolled into view. */
    static CategoryStackView section(HomeActivity_ home, int categoryId) {
        RecyclerView sections = (RecyclerView) home.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
        CategoryStackView[] found = new CategoryStackView[1];
        // Only laid-out children are checked, so each miss scrolls 200 px and the next poll looks
        // again. If the section never appears within waitFor's 15 s, the call fails.
        TestServer.waitFor(() -> {
            for (int i = 0; i < sections.getChildCount(); i++) {
                View child = sections.getChildAt(i);
                // The null check on stack comes first, and the type check comes before
                // getCategory, so views of other section types are never asked for a category.
                if (child instanceof CategoryStackView && ((CategoryStackView) child).stack != null
                        && "category".equals(((CategoryStackView) child).stack.getType())
                        && ((CategoryStackView) child).stack.getCategory().getId() == categoryId) {
                    found[0] = (CategoryStackView) child;
                    return true;
                }
            }
            sections.scrollBy(0, 200);
            return false;
        });
        return found[0];
    }

    @Test
    public void aFoldedSectionOpensAndFoldsOnItsHeader() {
        // The nanoTime token makes the titles unique, so the assertions find this run's products
        // among those left on the server by earlier tests.
        String token = "stack" + System.nanoTime();
        // The product is created with relation_id 21. The asserts below expect it to be the first
        // product of the section for category 2.
        SearchTest.product(SearchTest.seller(), token + " coat", "relation_id", 21);
        HomeActivity_ home = SearchTest.start(HomeActivity_.class, null).get();
        CategoryStackView clothes = section(home, 2);
        assertEquals("Хувцас", clothes.titleView.getText().toString());
        assertEquals(View.GONE, clothes.productList.getVisibility());

        // The first header click opens the section and shows the product list, with the newest
        // product first. A second click folds it again and sets the category's folded flag.
        clothes.headerLayout.performClick();
        assertEquals(View.VISIBLE, clothes.productList.getVisibility());
        assertEquals(View.VISIBLE, clothes.expandedLabel.getVisibility());
        assertEquals(token + " coat", clothes.stack.getCategory().getProducts().get(0).getTitle());
        assertEquals(clothes.stack.getCategory().getProducts().size(), clothes.productList.getAdapter().getItemCount());

        clothes.headerLayout.performClick();
        assertEquals(View.GONE, clothes.productList.getVisibility());
        assertTrue(clothes.stack.getCategory().isFolded());
    }

    @Test
    public void aSectionSentWithoutProductsFetchesFiveOfItsCategoryOnOpening() {
        String token = "lazy" + System.nanoTime();
        String cookie = SearchTest.seller();
        // Products 0 to 5 alternate between relation_id 21 (even i) and 22 (odd i). Opening is
        // expected to fetch five, newest first. With six created, that gives 5, 4, 3, 2, 1, of
        // which the first two are checked.
        for (int i = 0; i < 6; i++) {
            SearchTest.product(cookie, token + " " + i, "relation_id", i % 2 == 0 ? 21 : 22);
        }
        HomeActivity_ home = SearchTest.start(HomeActivity_.class, null).get();
        CategoryStackView clothes = section(home, 2);
        // As a server that leaves a folded section's products out sends it.
        clothes.stack.getCategory().setProducts(null);

        // The arrow opens the section as the header does. Because products is null, the loading
        // view shows at once, and the list appears after the reply.
        clothes.arrowIcon.performClick();
        assertEquals(View.VISIBLE, clothes.loadingView.getVisibility());
        TestServer.waitFor(() -> clothes.loadingView.getVisibility() == View.GONE);
        List<Product> products = clothes.stack.getCategory().getProducts();
        assertEquals(5, products.size());
        assertEquals(Arrays.asList(token + " 5", token + " 4"), Arrays.asList(products.get(0).getTitle(), products.get(1).getTitle()));
        assertEquals(5, clothes.productList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, clothes.productList.getVisibility());
    }
}
