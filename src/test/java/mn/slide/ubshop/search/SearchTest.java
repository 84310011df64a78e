package mn.slide.ubshop.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.UbShopApplication;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.product.ProductDetailActivity_;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J18 search with filters, J4 live new products on the search screen, J16 suggestions there. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void freshFilters() {
        SearchParameters.getInstance().clearData();
    }

    /** A new seller's session. */
    static String seller() {
        return TestServer.register("seller" + System.nanoTime() + "@shop.mn", "secret");
    }

    /** Creates a product through the API with the given fields over the defaults: its id. */
    static int product(String cookie, String title, Object... fields) {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("description", title);
        body.addProperty("price", "1000");
        body.addProperty("person_tel", "99112233");
        body.addProperty("relation_id", 11);
        body.addProperty("city_id", 1);
        body.addProperty("condition", "new");
        body.addProperty("sale_type", "sell");
        body.addProperty("provider", "user");
        for (int i = 0; i < fields.length; i += 2) {
            Object value = fields[i + 1];
            if (value instanceof Number) {
                body.addProperty((String) fields[i], (Number) value);
            } else if (value instanceof JsonArray) {
                body.add((String) fields[i], (JsonArray) value);
            } else {
                body.addProperty((String) fields[i], (String) value);
            }
        }
        return TestServer.data(TestServer.post("/product/create", cookie, body.toString())).getAsJsonObject().get("id").getAsInt();
    }

    /** The search screen for the current SearchParameters, once its first page is shown. */
    static ActivityController<SearchActivity_> open() {
        ActivityController<SearchActivity_> controller = Robolectric.buildActivity(SearchActivity_.class).setup().visible();
        SearchActivity_ search = controller.get();
        TestServer.waitFor(() -> search.resultCountText.getVisibility() == View.VISIBLE);
        return controller;
    }

    static void searched(SearchActivity search) {
        TestServer.waitFor(() -> search.resultCountText.getVisibility() == View.VISIBLE);
    }

    static List<String> titles(SearchActivity search) {
        List<String> titles = new ArrayList<>();
        for (Product product : search.listAdapter.getItems()) {
            titles.add(product.getTitle());
        }
        return titles;
    }

    /** The latest single-choice dialog: its rows, as shown. */
    static List<String> rows() {
        ListView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    /** Picks a row of the latest single-choice dialog, as a tap does. */
    static void choose(int index) {
        ListView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    @Test
    public void textSearchCountsMatchesLoadsTheNextPageOnScrollAndOpensAResult() {
        String token = "paged" + System.nanoTime();
        String cookie = seller();
        for (int i = 0; i < 21; i++) {
            product(cookie, token + " " + i);
        }
        SearchParameters.getInstance().setStr(token);
        SearchActivity_ search = open().get();

        assertEquals("Олдсон: 21", search.resultCountText.getText().toString());
        assertEquals(token, search.searchInput.getText().toString());
        assertEquals(20, search.listAdapter.getAdapterItemCount());
        assertEquals(token + " 20", search.listAdapter.getItem(0).getTitle());

        search.recyclerView.mRecyclerView.scrollToPosition(19);
        TestServer.waitFor(() -> search.listAdapter.getAdapterItemCount() == 21);
        assertEquals(token + " 0", search.listAdapter.getItem(20).getTitle());

        search.recyclerView.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(token + " 20", ((Product) detail.getParcelableExtra("product")).getTitle());
    }

    @Test
    public void aProductCreatedWhileSearchIsInFrontIsQueuedAndShownOnTap() throws Exception {
        String cookie = seller();
        String token = "live" + System.nanoTime();
        product(cookie, token + " old");
        SearchParameters.getInstance().setStr(token);
        ActivityController<SearchActivity_> controller = open();
        SearchActivity_ search = controller.get();
        java.lang.reflect.Field socket = UbShopApplication.class.getDeclaredField("socket");
        socket.setAccessible(true);
        TestServer.waitFor(() -> {
            try {
                return ((com.github.nkzawa.socketio.client.Socket) socket.get(UbShopApplication.getInstance())).connected();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });

        // Not in front: nothing is queued.
        controller.pause();
        product(cookie, token + " unseen");
        controller.resume();
        product(cookie, token + " new");
        TestServer.waitFor(() -> search.loadMoreButton.getVisibility() == View.VISIBLE);
        TestServer.waitFor(() -> search.pendingProducts.stream().anyMatch(p -> p.getTitle().equals(token + " new")));
        assertEquals("1 шинэ бараа орлоо", search.loadMoreButton.getText().toString());

        search.loadMoreButton.performClick();
        assertEquals(View.GONE, search.loadMoreButton.getVisibility());
        assertEquals(token + " new", search.listAdapter.getItem(0).getTitle());
        assertEquals(token + " old", search.listAdapter.getItem(1).getTitle());
    }
}
