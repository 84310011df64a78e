/*
 * Robolectric tests of the subscriptions list screen against the shared TestServer, which is
 * started once for the class. One test creates two subscriptions through the server and checks
 * their rows. It also checks that a tap opens the search with the subscription's fields in
 * SearchParameters, and that a confirmed long press deletes on the server. The other test starts
 * offline, checks the retry panel and retries once back online.
 */
package mn.slide.ubshop.user.subscription;

import static mn.slide.ubshop.user.MineProductTest.confirm;
import static mn.slide.ubshop.user.MineProductTest.online;
import static mn.slide.ubshop.user.MineProductTest.start;
import static mn.slide.ubshop.user.MineProductTest.texts;
import static mn.slide.ubshop.user.MineProductTest.toast;
import static mn.slide.ubshop.user.MineProductTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.search.SearchActivity_;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Subscriptions list: rows, a tap searches with the subscription, a long press deletes it. */
@RunWith(RobolectricTestRunner.class)
public class SubsListTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void noToasts() {
        com.github.johnpersano.supertoasts.SuperToast.cancelAllSuperToasts();
    }

    @Test
    public void listsSubscriptionsSearchesWithOneAndLongPressDeletesOne() {
        String cookie = user("subs");
        // One subscription is by search string and one by relation_id 11, whose row shows the
        // category Гар утас. The rows are expected in creation order.
        TestServer.data(TestServer.post("/subscription/create", cookie, "{\"email\":\"news@list.example\",\"string\":\"bike\"}"));
        TestServer.data(TestServer.post("/subscription/create", cookie, "{\"email\":\"news@list.example\",\"relation_id\":11}"));

        SubsListActivity_ activity = start(SubsListActivity_.class, new Intent());
        // The wait is on the ListView's child views, since rows appear only after the server
        // answers.
        TestServer.waitFor(() -> activity.mineproductList.getChildCount() == 2);
        assertEquals(View.GONE, activity.hideView.getVisibility());
        assertTrue(texts(activity.mineproductList.getChildAt(0)).contains("bike"));
        assertTrue(texts(activity.mineproductList.getChildAt(0)).contains("Мэйл: news@list.example"));
        assertTrue(texts(activity.mineproductList.getChildAt(1)).contains("Ангилал: Гар утас"));

        // Tapping the category subscription (position 1) starts the search with category 11 and a
        // null search string, so SearchParameters then holds only that subscription's fields.
        activity.mineproductList.performItemClick(activity.mineproductList.getChildAt(1), 1, 0);
        assertEquals(SearchActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(11, SearchParameters.getInstance().getCategory().getId());
        assertEquals(null, SearchParameters.getInstance().getStr());

        // Long-pressing the bike row and confirming shows the success toast, leaves only the
        // category row and leaves a server count of 1.
        activity.mineproductList.getChildAt(0).performLongClick();
        confirm();
        toast("Мэдэгдэлийн жагсаалтнаас амжилттай хасагдлаа");
        TestServer.waitFor(() -> activity.mineproductList.getChildCount() == 1);
        assertTrue(texts(activity.mineproductList.getChildAt(0)).contains("Ангилал: Гар утас"));
        assertEquals(1, TestServer.data(TestServer.post("/subscription/all", cookie, "{\"offset\":1,\"limit\":100}"))
                .getAsJsonObject().get("count").getAsInt());
    }

    @Test
    public void offlineShowsRetryPanelAndRetryLoadsOnceBackOnline() {
        String cookie = user("subsoffline");
        TestServer.data(TestServer.post("/subscription/create", cookie, "{\"email\":\"news@list.example\",\"string\":\"lamp\"}"));
        // Going offline before the screen starts makes its first load fail, which shows the
        // check_internet toast and the noInternet panel.
        online(false);
        SubsListActivity_ activity = start(SubsListActivity_.class, new Intent());
        toast(activity.getString(R.string.check_internet));
        assertEquals(View.VISIBLE, activity.noInternet.getVisibility());

        online(true);
        activity.findViewById(R.id.tryAgain).performClick();
        // Retrying hides noInternet and shows hideView at once, and hideView is gone again only
        // after the row has loaded.
        assertEquals(View.GONE, activity.noInternet.getVisibility());
        assertEquals(View.VISIBLE, activity.hideView.getVisibility());
        TestServer.waitFor(() -> activity.mineproductList.getChildCount() == 1);
        assertEquals(View.GONE, activity.hideView.getVisibility());
        assertTrue(texts(activity.mineproductList.getChildAt(0)).contains("lamp"));
    }
}
