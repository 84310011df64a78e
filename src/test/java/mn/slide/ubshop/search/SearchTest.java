/*
 * Drives the search screen under Robolectric against the live TestServer. Each test creates its
 * own products through the HTTP API, with a nanoTime token in every title so only that test's
 * products match its text search. It then sets filters on the SearchParameters singleton, opens
 * SearchActivity_ and waits for the result count to become visible before it checks titles, dialog
 * rows and filter chips. The singleton is cleared before each test. After each test, pending
 * Retrofit calls are waited for, started screens are unregistered from the default EventBus and
 * the application's socket is closed, because these outlive a test. The dialog helpers read and
 * tap whichever MaterialDialog was shown last, so a test must open the dialog first.
 */
package mn.slide.ubshop.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.UbShopApplication;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.product.ProductDetailActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Search with filters, live new products on the search screen, suggestions there. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void server() {
        // Runs once for the class. ShopTest's multipart helper also calls TestServer.start() to
        // get the base address it adds a path to, so a call is expected while the server is
        // already up.
        TestServer.start();
    }

    @Before
    public void freshFilters() {
        // SearchParameters is a process-wide singleton. A test that sets only the text or one
        // filter relies on every other filter starting empty here.
        SearchParameters.getInstance().clearData();
        // SuperToast keeps one queue for the JVM: a toast of an earlier test is not waited for.
        com.github.johnpersano.supertoasts.SuperToast.cancelAllSuperToasts();
    }

    /**
     * The application's socket.
     */
    static Socket socket() {
        try {
            // Reads the application's private "socket" field. The value is null until the
            // application has created a socket, and callers check for that.
            java.lang.reflect.Field socket = UbShopApplication.class.getDeclaredField("socket");
            socket.setAccessible(true);
            return (Socket) socket.get(UbShopApplication.getInstance());
        } catch (ReflectiveOperationException e) {
            // Wrapped in an unchecked exception so the helper can be called inside waitFor lambdas
            // without declaring anything.
            throw new IllegalStateException(e);
        }
    }

    /** The screens a test started: they are let go after it. */
    static final List<android.app.Activity> started = new ArrayList<>();

    /** Starts a screen, visible, as its intent asks. */
    public static <A extends android.app.Activity> ActivityController<A> start(Class<A> screen, Intent intent) {
        // setup() takes the screen through create, start and resume, and visible() attaches its
        // window so views are laid out and clicks and scrolling work. The screen is recorded so
        // letGo can unregister it from the bus.
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup().visible();
        started.add(controller.get());
        return controller;
    }

    /**
     * Lets a test's screens and socket go. Robolectric gives each test a new application but keeps
     * the event bus, so screens left registered on it, the socket left connected and replies still
     * on their way would reach the next test.
     */
    @After
    public void letGo() {
        // Replies to requests still under way (suggestions asked for while typing) arrive now,
        // not on the next test's screens. Retrofit names its threads so while they work.
        TestServer.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("Retrofit-") && !t.getName().equals("Retrofit-Idle")));
        // Runs the main-looper tasks posted by replies that have just finished, so their callbacks
        // run against this test's screens before those screens are let go.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (android.app.Activity activity : started) {
            // Only screens that are still registered are unregistered.
            if (EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().unregister(activity);
            }
        }
        // Cleared so the next test lets go only of its own screens. The list is static, so it
        // would otherwise keep growing across the class.
        started.clear();
        // No socket exists when nothing started one. socket() reads the field afresh on each call.
        if (socket() != null) {
            socket().close();
        }
    }

    /** A new seller's session. */
    public static String seller() {
        // A nanoTime suffix makes each email new, so registration on the shared server never meets
        // an existing account. The returned session cookie is what the API helpers send.
        return TestServer.register("seller" + System.nanoTime() + "@shop.mn", "secret");
    }

    /** Creates a product through the API with the given fields over the defaults: its id. */
    public static int product(String cookie, String title, Object... fields) {
        // Defaults give every product relation_id 11, city 1, condition "new", sale_type "sell"
        // and provider "user". The filter tests rely on these values to predict counts.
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
        // Extra arguments are read as name/value pairs. For example, ("relation_id", 12,
        // "condition", "used") overrides two defaults. An odd count throws
        // ArrayIndexOutOfBoundsException, and a value that is not a Number, JsonArray or String
        // throws ClassCastException.
        for (int i = 0; i < fields.length; i += 2) {
            Object value = fields[i + 1];
            if (value instanceof Number) {
                // Numbers go in as JSON numbers and JsonArrays as nested arrays, such as events or
                // productComponents. Anything else is sent as a string, which is why prices are
                // passed as "3000".
                body.addProperty((String) fields[i], (Number) value);
            } else if (value instanceof JsonArray) {
                body.add((String) fields[i], (JsonArray) value);
            } else {
                body.addProperty((String) fields[i], (String) value);
            }
        }
        // TestServer.data unwraps the reply, and the new product's "id" field is returned.
        return TestServer.data(TestServer.post("/product/create", cookie, body.toString())).getAsJsonObject().get("id").getAsInt();
    }

    /** The search screen for the current SearchParameters, once its first page is shown. */
    static ActivityController<SearchActivity_> open() {
        // A null intent opens the screen in plain search mode. It takes its text and filters only
        // from SearchParameters.
        ActivityController<SearchActivity_> controller = start(SearchActivity_.class, null);
        SearchActivity_ search = controller.get();
        // The result count shows only once the first page has arrived, so later assertions see
        // loaded results.
        TestServer.waitFor(() -> search.resultCountText.getVisibility() == View.VISIBLE);
        return controller;
    }

    static void searched(SearchActivity search) {
        // Returns as soon as the count text is visible. It is used after a tap that starts a new
        // search.
        TestServer.waitFor(() -> search.resultCountText.getVisibility() == View.VISIBLE);
    }

    static List<String> titles(SearchActivity search) {
        List<String> titles = new ArrayList<>();
        // Titles come back in adapter order, which is the order the tests expect the server to
        // sort by.
        for (Product product : search.listAdapter.getItems()) {
            titles.add(product.getTitle());
        }
        return titles;
    }

    /** The latest single-choice dialog: its rows, as shown. */
    static List<String> rows() {
        // The cast fails unless the latest dialog is a MaterialDialog. Each row is the adapter
        // item's toString(), which is the text shown, including counts such as "(2)".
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
        // getView builds a row for the position. performItemClick then calls the list's item click
        // listener with that position and an id equal to it, as a tap would.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    /** The refine panel's (or component list's) row with that title. */
    static View row(android.view.ViewGroup panel, String title) {
        // Only direct children are searched. The first child whose R.id.row_title text equals the
        // title wins, and children without that view are skipped.
        for (int i = 0; i < panel.getChildCount(); i++) {
            android.widget.TextView name = panel.getChildAt(i).findViewById(R.id.row_title);
            if (name != null && title.contentEquals(name.getText())) {
                return panel.getChildAt(i);
            }
        }
        // A missing row fails the test and names the title it looked for.
        throw new AssertionError("no row " + title);
    }

    /** The texts of the active filter chips. */
    static List<String> chips(SearchActivity search) {
        List<String> chips = new ArrayList<>();
        for (int i = 0; i < search.activeFiltersContainer.getChildCount(); i++) {
            // Every child of the container is taken to be a TextView chip. The order follows the
            // container, which is the order filters were applied.
            chips.add(((android.widget.TextView) search.activeFiltersContainer.getChildAt(i)).getText().toString());
        }
        return chips;
    }

    /** Runs a new search by tapping, and waits for its first page. */
    static void tapAndWait(SearchActivity search, Runnable tap) {
        // The tap starts the search, and the wait then holds until the count text shows.
        tap.run();
        searched(search);
    }

    /** Waits for a toast (a window of no screen) showing this text. */
    static void toast(String text) {
        // A toast is its own window in the window manager and belongs to no activity. The shadow's
        // view list is therefore searched instead of a screen.
        android.view.WindowManager manager = (android.view.WindowManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WINDOW_SERVICE);
        TestServer.waitFor(() -> {
            for (View window : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
                // DecorView windows, those of screens and dialogs, are skipped, so only a separate
                // window such as a toast can match.
                if (!window.getClass().getSimpleName().equals("DecorView") && texts(window).contains(text)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Collects text depth-first, a view's own text before its children's texts, so a match can sit
     * anywhere inside the toast's layout.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The suggestions the dropdown offers. */
    static List<String> offered(android.widget.ArrayAdapter<String> adapter) {
        // The adapter holds what the dropdown would show, even though no popup is displayed under
        // Robolectric.
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            offered.add(adapter.getItem(i));
        }
        return offered;
    }

    @Test
    public void eachSuggestionReplyIsOfferedAndAPickedOneSearchesForItAlone() {
        // The token appears in every title this test creates, so the searches match these two
        // products and no others on the shared server.
        String token = "sugg" + System.nanoTime();
        String cookie = seller();
        // Alpha is "used" and beta keeps the default "new". With the "new" condition set below,
        // only beta is found.
        product(cookie, token + " alpha", "condition", "used");
        product(cookie, token + " beta");
        SearchParameters.getInstance().setStr(token);
        SearchParameters.getInstance().setCondition(new mn.slide.ubshop.model.StaticData("new", "Шинэ"));
        SearchActivity_ search = open().get();
        assertEquals(java.util.Arrays.asList(token + " beta"), titles(search));

        // Each reply is offered as it comes, the second one too.
        search.searchInput.setText(token + " beta");
        // The adapter may not exist until the first suggestion reply arrives, hence the null check
        // before reading it.
        TestServer.waitFor(() -> search.suggestionAdapter != null
                && offered(search.suggestionAdapter).equals(java.util.Arrays.asList(token + " beta")));
        search.searchInput.setText(token + " alpha");
        TestServer.waitFor(() -> offered(search.suggestionAdapter).equals(java.util.Arrays.asList(token + " alpha")));
        // Advances the clock a second: a reply or delayed task arriving late must not replace the
        // second suggestion list.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(java.util.Arrays.asList(token + " alpha"), offered(search.suggestionAdapter));

        // A tap on the dropdown's first row.
        ListView dropdown = new ListView(search);
        // A real dropdown is never shown, so a ListView over the same adapter stands in as the
        // parent passed to the click listener.
        dropdown.setAdapter(search.suggestionAdapter);
        tapAndWait(search, () -> search.searchInput.getOnItemClickListener().onItemClick(dropdown, null, 0, 0));
        // The picked suggestion becomes the search text alone. The "new" condition is dropped,
        // which is why the "used" alpha product is found and no chips remain.
        assertEquals(token + " alpha", SearchParameters.getInstance().getStr());
        assertEquals(java.util.Arrays.asList(token + " alpha"), titles(search));
        assertTrue(chips(search).isEmpty());
    }

    @Test
    public void theKeyboardsSearchNeedsTwoLettersAndResetsTheOtherFilters() {
        String token = "ime" + System.nanoTime();
        product(seller(), token + " one", "condition", "used");
        SearchParameters.getInstance().setCondition(new mn.slide.ubshop.model.StaticData("new", "Шинэ"));
        SearchActivity_ search = open().get();

        // Three characters, but the toast still appears, so the spaces do not count toward the two
        // letters.
        search.searchInput.setText(" x ");
        search.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        toast("Та 1 үсгээс дээш үсгээр хайна уу");
        // The rejected text is not stored as the search text.
        assertEquals(null, SearchParameters.getInstance().getStr());

        search.searchInput.setText(token);
        // A valid keyboard search clears the condition filter, so the "used" product is found.
        tapAndWait(search, () -> search.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH));
        assertEquals(null, SearchParameters.getInstance().getCondition());
        assertEquals(java.util.Arrays.asList(token + " one"), titles(search));
    }

    @Test
    public void textSearchCountsMatchesLoadsTheNextPageOnScrollAndOpensAResult() {
        String token = "paged" + System.nanoTime();
        String cookie = seller();
        // Twenty-one products make one page of 20 plus a single item on the second page.
        for (int i = 0; i < 21; i++) {
            product(cookie, token + " " + i);
        }
        SearchParameters.getInstance().setStr(token);
        SearchActivity_ search = open().get();

        // The count is the server's total, 21, although only 20 rows are loaded.
        assertEquals("Олдсон: 21", search.resultCountText.getText().toString());
        assertEquals(token, search.searchInput.getText().toString());
        assertEquals(20, search.listAdapter.getAdapterItemCount());
        // Results are newest first. The last product created, " 20", heads the list, and " 0"
        // arrives only with the second page.
        assertEquals(token + " 20", search.listAdapter.getItem(0).getTitle());

        // To the end of the list, where the load-more footer is.
        search.recyclerView.mRecyclerView.scrollToPosition(search.recyclerView.mRecyclerView.getAdapter().getItemCount() - 1);
        // Scrolling to the footer asks for the next page, which adds the one remaining product.
        TestServer.waitFor(() -> search.listAdapter.getAdapterItemCount() == 21);
        assertEquals(token + " 0", search.listAdapter.getItem(20).getTitle());

        search.recyclerView.mRecyclerView.scrollToPosition(0);
        // After scrolling back, the first row must be laid out again before it can be clicked.
        TestServer.waitFor(() -> search.recyclerView.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        search.recyclerView.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The tapped product travels to the detail screen as the "product" parcelable extra.
        assertEquals(token + " 20", ((Product) detail.getParcelableExtra("product")).getTitle());

        // The grid, once chosen, is kept for the next search.
        search.viewTypeIcon.performClick();
        // The view-type icon switches the list to a grid layout manager.
        assertTrue(search.recyclerView.mRecyclerView.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager);
        SearchActivity_ next = open().get();
        // A new search screen starts in grid mode, so the choice is stored outside the screen that
        // made it.
        assertTrue(next.recyclerView.mRecyclerView.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager);
    }

    @Test
    public void conditionSellerAndCityDialogsShowTheCountsAndNarrowTheResultsUntilTheirChipIsTapped() {
        String cookie = seller();
        String token = "refine" + System.nanoTime();
        // The phone keeps the defaults (relation 11, city 1, new, user).
        product(cookie, token + " phone");
        // The laptop differs in everything: relation 12, city 2, used and store.
        product(cookie, token + " laptop", "relation_id", 12, "city_id", 2, "condition", "used", "provider", "store");
        // The coat is used, in city 1 and sold by a user. So the condition counts are 1 new and 2
        // used, and among used items there is 1 store and 1 user.
        product(cookie, token + " coat", "relation_id", 21, "condition", "used");
        SearchParameters.getInstance().setStr(token);
        SearchActivity_ search = open().get();
        assertEquals("Олдсон: 3", search.resultCountText.getText().toString());

        search.refineButton.performClick();
        row(search.refinePanel, "Төлөв").performClick();
        // Each row shows its count within the current results: 1 new and 2 used.
        assertEquals(java.util.Arrays.asList("Шинэ (1)", "Хуучин (2)"), rows());
        // Row 1 is the used condition, which leaves the coat and the laptop, newest first.
        tapAndWait(search, () -> choose(1));
        assertEquals(java.util.Arrays.asList(token + " coat", token + " laptop"), titles(search));

        row(search.refinePanel, "Борлуулагч").performClick();
        // Counts are taken within the used results only: the laptop comes from a store and the
        // coat from a user.
        assertEquals(java.util.Arrays.asList("Дэлгүүр (1)", "Хувь хүн (1)"), rows());
        tapAndWait(search, () -> choose(1));
        assertEquals(java.util.Arrays.asList(token + " coat"), titles(search));
        // One chip for each applied filter, in the order applied.
        assertEquals(java.util.Arrays.asList("Хуучин", "Хувь хүн"), chips(search));

        // The seller chip drops that filter.
        tapAndWait(search, () -> search.activeFiltersContainer.getChildAt(1).performClick());
        assertEquals(java.util.Arrays.asList("Хуучин"), chips(search));
        assertEquals("Олдсон: 2", search.resultCountText.getText().toString());

        // Only the cities of the results are offered, with their counts.
        row(search.refinePanel, "Байршил").performClick();
        // The city rows load asynchronously, so the wait holds until the list exists and contains
        // the second city.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView() != null && rows().contains("Дархан (1)"));
        // Only the coat's city 1 and the laptop's city 2 are offered, each with count 1.
        assertEquals(java.util.Arrays.asList("Улаанбаатар (1)", "Дархан (1)"), rows());
        // Row 1 is city 2, which leaves only the laptop.
        tapAndWait(search, () -> choose(1));
        assertEquals(java.util.Arrays.asList(token + " laptop"), titles(search));
    }

    @Test
    public void sortAndPriceRangeOrderAndBoundTheResults() {
        String cookie = seller();
        String token = "price" + System.nanoTime();
        // Created in the order mid, cheap, dear, so the default newest-first order is dear, cheap,
        // mid.
        product(cookie, token + " mid", "price", "3000");
        product(cookie, token + " cheap", "price", "1000");
        product(cookie, token + " dear", "price", "5000");
        SearchParameters.getInstance().setStr(token);
        SearchActivity_ search = open().get();
        assertEquals(java.util.Arrays.asList(token + " dear", token + " cheap", token + " mid"), titles(search));

        search.sortIcon.performClick();
        // Row 0 is newest first, row 1 is price ascending and row 2 is price descending.
        assertEquals(java.util.Arrays.asList("Шинэ нь эхэндээ", "Үнэ өсөхөөр", "Үнэ буурахаар"), rows());
        tapAndWait(search, () -> choose(1));
        // Ascending: 1000, 3000, 5000.
        assertEquals(java.util.Arrays.asList(token + " cheap", token + " mid", token + " dear"), titles(search));
        search.sortIcon.performClick();
        tapAndWait(search, () -> choose(2));
        assertEquals(java.util.Arrays.asList(token + " dear", token + " mid", token + " cheap"), titles(search));

        // Only a lower bound.
        row(search.refinePanel, "Үнэ").performClick();
        // The spaces are trimmed, and 2000 becomes the lower bound.
        search.minPriceEdit.setText(" 2000 ");
        tapAndWait(search, () -> ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick());
        // The descending sort stays while the bound removes the 1000 product: 5000, 3000.
        assertEquals(java.util.Arrays.asList(token + " dear", token + " mid"), titles(search));
        // The chip shows the bound with a thousands separator and the currency sign.
        assertEquals(java.util.Arrays.asList("2,000 ₮ - с их"), chips(search));

        // Both bounds; the dialog shows the stored lower bound.
        row(search.refinePanel, "Үнэ").performClick();
        // The dialog is filled from the stored bound, without the spaces that were typed.
        assertEquals("2000", search.minPriceEdit.getText().toString());
        search.maxPriceEdit.setText("4000");
        tapAndWait(search, () -> ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick());
        // 2000 to 4000 keeps only the 3000 product.
        assertEquals(java.util.Arrays.asList(token + " mid"), titles(search));

        // Emptied fields drop the bounds.
        row(search.refinePanel, "Үнэ").performClick();
        search.minPriceEdit.setText("");
        // An empty lower field and a zero upper field both count as no bound.
        search.maxPriceEdit.setText("0");
        tapAndWait(search, () -> ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick());
        assertEquals(3, titles(search).size());
        assertTrue(chips(search).isEmpty());
    }

    @Test
    public void eventBoxesAndTheCategorysComponentsFilterTheResults() {
        String cookie = seller();
        String token = "parts" + System.nanoTime();
        JsonArray sale = new JsonArray();
        sale.add(1);
        // Each product carries values for component 101 (value ids 1011 or 1012) and a number for
        // component 102 (64 or 256). The brand and memory filters below match against these.
        JsonArray samsung64 = com.google.gson.JsonParser.parseString(
                "[{\"component_id\":101,\"component_val_id\":1011},{\"component_id\":102,\"val_number\":64}]").getAsJsonArray();
        JsonArray apple256 = com.google.gson.JsonParser.parseString(
                "[{\"component_id\":101,\"component_val_id\":1012},{\"component_id\":102,\"val_number\":256}]").getAsJsonArray();
        // Only this product carries event 1, so checking that event's box isolates it.
        product(cookie, token + " galaxy", "events", sale, "productComponents", samsung64);
        product(cookie, token + " iphone", "productComponents", apple256);
        mn.slide.ubshop.model.Category phones = new mn.slide.ubshop.model.Category();
        // Id 11 equals the default relation_id, so both products belong to this category.
        phones.setId(11);
        phones.setAlias("Гар утас");
        SearchParameters.getInstance().setStr(token);
        SearchParameters.getInstance().setCategory(phones);
        SearchActivity_ search = open().get();
        assertEquals(2, titles(search).size());
        assertEquals(java.util.Arrays.asList("Гар утас"), chips(search));

        // Event boxes are added once event data is available, hence the wait. Box 0 is the one for
        // event 1.
        TestServer.waitFor(() -> search.eventContainer.getChildCount() == 2);
        android.widget.CheckBox saleBox = (android.widget.CheckBox) search.eventContainer.getChildAt(0);
        assertEquals("Хямдрал", saleBox.getText().toString());
        tapAndWait(search, () -> saleBox.setChecked(true));
        assertEquals(java.util.Arrays.asList(token + " galaxy"), titles(search));
        // Unchecking removes the event filter again, and both products return.
        tapAndWait(search, () -> saleBox.setChecked(false));
        assertEquals(2, titles(search).size());

        // The phone category's own fields: a brand list and a memory range in GB.
        TestServer.waitFor(() -> search.componentContainer.getChildCount() == 4);
        row(search.componentContainer, "Брэнд").performClick();
        assertEquals(java.util.Arrays.asList("Samsung", "Apple", "Бусад"), rows());
        // Row 1 is the second brand, matching value id 1012, so only the second product remains.
        tapAndWait(search, () -> choose(1));
        assertEquals(java.util.Arrays.asList(token + " iphone"), titles(search));
        assertTrue(chips(search).contains("Брэнд: Apple"));
        // The row's own clear button drops the brand filter, and both products return.
        tapAndWait(search, () -> row(search.componentContainer, "Брэнд").findViewById(R.id.clearFilter).performClick());
        assertEquals(2, titles(search).size());

        row(search.componentContainer, "Санах ой").performClick();
        // The memory dialog reuses the price dialog's upper field. An upper bound of 128 keeps the
        // 64 product and drops the 256 one.
        search.maxPriceEdit.setText("128");
        tapAndWait(search, () -> ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick());
        assertEquals(java.util.Arrays.asList(token + " galaxy"), titles(search));
        assertTrue(chips(search).contains("Санах ой: 128 GB - с бага"));
    }

    @Test
    public void withoutNetworkNothingIsAskedAndAnUnreachableServerFindsNothing() throws Exception {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the screen must not send a request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SearchParameters.getInstance().setStr("offline" + System.nanoTime());
        // Started without open(), because the count never shows when no search is made.
        SearchActivity_ search = start(SearchActivity_.class, null).get();
        toast(search.getString(R.string.check_internet));
        // Both the loading view and the count stay hidden, since no request was made.
        assertEquals(View.GONE, search.loadingView.getVisibility());
        assertEquals(View.GONE, search.resultCountText.getVisibility());
        // The network is restored before the server test, so the next search does send a request.
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // A stopped server makes the next request fail to connect.
        TestServer.stop();
        try {
            search.sortIcon.performClick();
            tapAndWait(search, () -> choose(1));
        } finally {
            // Restarted in finally so later tests still have a server even if the wait above
            // fails.
            TestServer.restart();
        }
        // A failed search reads as no results and also opens an error dialog with the server
        // message.
        assertEquals("Үр дүн олдсонгүй", search.resultCountText.getText().toString());
        assertEquals(View.GONE, search.loadingView.getVisibility());
        assertEquals(search.getString(R.string.not_connect_server),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void aResultDeletedInItsDetailLeavesTheListAndAChoiceModeSearchHandsThePickBack() {
        String token = "back" + System.nanoTime();
        String cookie = seller();
        product(cookie, token + " kept");
        product(cookie, token + " sold");
        SearchParameters.getInstance().setStr(token);
        SearchActivity_ search = open().get();
        // Row 0 is the newer "sold" product.
        search.recyclerView.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult detail = shadowOf(search).getNextStartedActivityForResult();
        // The detail screen is started for a result with request code 40000.
        assertEquals(40000, detail.requestCode);
        // RESULT_OK with that product under "data" makes the list drop it, leaving only "kept".
        shadowOf(search).receiveResult(detail.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("data", (android.os.Parcelable) detail.intent.getParcelableExtra("product")));
        assertEquals(java.util.Arrays.asList(token + " kept"), titles(search));

        // Picking a similar product: the result opens its components, whose choice goes back.
        Intent choice = new Intent(RuntimeEnvironment.getApplication(), SearchActivity_.class).putExtra("isChoiceSameProduct", true);
        SearchActivity_ picker = start(SearchActivity_.class, choice).get();
        TestServer.waitFor(() -> picker.listAdapter.getAdapterItemCount() == 2);
        assertEquals("Төстэй бараа сонгох", picker.getSupportActionBar().getSubtitle().toString());
        TestServer.waitFor(() -> picker.recyclerView.mRecyclerView.findViewHolderForAdapterPosition(1) != null);
        // Row 1 is the older "kept" product. Tapping it opens the component screen instead of the
        // detail screen.
        picker.recyclerView.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult components = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(mn.slide.ubshop.addProduct.ComponentActivity_.class.getName(), components.intent.getComponent().getClassName());
        assertEquals(10000, components.requestCode);
        // An OK result from the component screen makes the picker finish and hand back the product
        // under "product".
        shadowOf(picker).receiveResult(components.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("product",
                (android.os.Parcelable) components.intent.getParcelableExtra("product")));
        assertTrue(picker.isFinishing());
        assertEquals(token + " kept", ((Product) shadowOf(picker).getResultIntent().getParcelableExtra("product")).getTitle());
    }

    @Test
    public void aProductCreatedWhileSearchIsInFrontIsQueuedThereAndShownOnTap() {
        String cookie = seller();
        String token = "live" + System.nanoTime();
        product(cookie, token + " old");
        SearchParameters.getInstance().setStr(token);
        ActivityController<SearchActivity_> behind = open();
        SearchActivity_ first = behind.get();
        // Products are created only once the socket is connected, otherwise the new-product push
        // could be missed.
        TestServer.waitFor(() -> socket().connected());

        // A second search screen in front gets the product; the one behind it does not.
        behind.pause();
        ActivityController<SearchActivity_> front = open();
        product(cookie, token + " first");
        // The front screen queues the product instead of adding it to its list.
        TestServer.waitFor(() -> !front.get().pendingProducts.isEmpty());
        front.pause();
        // With the roles swapped, only the first screen should take the second product.
        behind.resume();
        product(cookie, token + " second");
        TestServer.waitFor(() -> first.loadMoreButton.getVisibility() == View.VISIBLE);
        // (An earlier test's application, left with a search screen as its current one, may hand a
        // product over a second time: the button counts what is queued.)
        assertTrue(first.pendingProducts.stream().allMatch(p -> p.getTitle().equals(token + " second")));
        // The button text starts with the number of queued products.
        assertEquals(first.pendingProducts.size() + " шинэ бараа орлоо", first.loadMoreButton.getText().toString());

        first.loadMoreButton.performClick();
        // A tap hides the button and puts the queued products at the top, above the older result.
        assertEquals(View.GONE, first.loadMoreButton.getVisibility());
        assertEquals(token + " second", titles(first).get(0));
        assertEquals(token + " old", titles(first).get(titles(first).size() - 1));
    }
}
