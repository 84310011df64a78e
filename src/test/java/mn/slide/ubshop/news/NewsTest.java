/*
 * Robolectric tests for the news list and the news detail screen, run against TestServer, which is
 * started once for the class. Each test builds an activity with setup() and waits through
 * TestServer.waitFor until a condition on its views or adapter holds. It then checks what is shown
 * and the intents the activity started, read back from its shadow. The static helpers row and
 * setOnline are public so other tests can use them. setOnline changes the shadow
 * ConnectivityManager of the shared application, so the offline test restores it in a finally
 * block.
 */
package mn.slide.ubshop.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.model.news.Media;
import mn.slide.ubshop.model.news.NewsItem;
import mn.slide.ubshop.product.MediaActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** News list and news detail with its medias. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @BeforeClass
    public static void server() {
        // The activities load from this server as soon as setup() runs, so it must be up before
        // any test.
        TestServer.start();
    }

    /** The row view of an adapter position, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        TestServer.waitFor(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    /**
     * Online installs a connected Wi-Fi NetworkInfo on the shadow ConnectivityManager. Offline
     * installs none, so getActiveNetworkInfo returns null. The setting stays on the application's
     * service after the calling test ends.
     */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (online) {
            // The arguments are detailed state CONNECTED, type Wi-Fi, subtype 0, available true
            // and state CONNECTED.
            shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    android.net.NetworkInfo.State.CONNECTED));
        } else {
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    @Test
    public void newsListShowsServerNewsAndOpensTheTappedItem() {
        // setup() runs create, start and resume, which already starts the first load.
        NewsActivity_ activity = Robolectric.buildActivity(NewsActivity_.class).setup().get();
        // The server holds two news items. Only after they arrive does the test check the loading
        // view, the newsCount field and the first title.
        TestServer.waitFor(() -> activity.adapter.getItemCount() == 2);
        assertEquals(View.GONE, activity.hideView.getVisibility());
        assertEquals(2, activity.newsCount);
        assertEquals("Шинэ үйлчилгээ нээгдлээ", activity.adapter.getItem(0).getTitle());

        // Position 1 is the second item, whose id is 2. Tapping it starts NewsDetailActivity_ with
        // that item as the "newsItem" parcel extra.
        row(activity.recyclerView.mRecyclerView, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, ((NewsItem) detail.getParcelableExtra("newsItem")).getItem_id());
    }

    @Test
    public void offlineNewsListShowsRetryPanelAndTryAgainReloadsLater() {
        // Going offline before the activity is built makes its first load find no network.
        setOnline(false);
        NewsActivity_ activity;
        // The finally block restores the network even if an assertion fails. Otherwise every later
        // test in the same run would start offline.
        try {
            activity = Robolectric.buildActivity(NewsActivity_.class).setup().get();
            assertEquals(View.VISIBLE, activity.noInternetView.getVisibility());
            assertEquals(View.GONE, activity.hideView.getVisibility());
            // Advancing the main looper by three seconds runs any delayed work that is due. The
            // list stays empty while offline.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(0, activity.adapter.getItemCount());
        } finally {
            setOnline(true);
        }
        // With the network back, tapping tryAgain swaps the retry panel for the loading view at
        // once.
        activity.findViewById(R.id.tryAgain).performClick();
        assertEquals(View.GONE, activity.noInternetView.getVisibility());
        assertEquals(View.VISIBLE, activity.hideView.getVisibility());
        // At 1.9 seconds the reload has not filled the list yet. The wait that follows confirms
        // that both items arrive later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(0, activity.adapter.getItemCount());
        NewsActivity_ shown = activity;
        TestServer.waitFor(() -> shown.adapter.getItemCount() == 2);
    }

    /**
     * Sets only the id, title and creation date, which is the current time; every other field
     * keeps its default.
     */
    static NewsItem item(int id, String title) {
        NewsItem item = new NewsItem();
        item.setItem_id(id);
        item.setTitle(title);
        item.setCreated_at(new Date());
        return item;
    }

    @Test
    public void newsDetailShowsBodyAndImagesThatOpenTheMediaViewer() {
        // The item goes in under "newsItem", the same key the list screen uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity_.class)
                .putExtra("newsItem", item(1, "Шинэ үйлчилгээ нээгдлээ"));
        NewsDetailActivity_ activity = Robolectric.buildActivity(NewsDetailActivity_.class, intent).setup().get();
        assertEquals("Шинэ үйлчилгээ нээгдлээ", activity.titleView.getText().toString());
        // The loading view turns GONE once the detail reply has been handled.
        TestServer.waitFor(() -> activity.loadingView.getVisibility() == View.GONE);

        // Reads the HTML that was last passed to the WebView's loadDataWithBaseURL, through its
        // shadow.
        String html = shadowOf(activity.contentWebView).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Дэлгүүрүүд одоо салбараа нэмэх боломжтой боллоо."));
        // News 1 has exactly one image and no video, so the video container stays hidden.
        assertEquals(1, activity.mediaContainer.getChildCount());
        assertEquals(View.GONE, activity.videoContainer.getVisibility());

        // Tapping the image at index 0 opens MediaActivity_. It passes isNews as true, the tapped
        // index as "data1" and the image list as "data".
        activity.mediaContainer.getChildAt(0).performClick();
        Intent media = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaActivity_.class.getName(), media.getComponent().getClassName());
        assertTrue(media.getBooleanExtra("isNews", false));
        assertEquals(0, media.getIntExtra("data1", -1));
        ArrayList<Media> images = media.getParcelableArrayListExtra("data");
        assertEquals("/news1.jpg", images.get(0).getBig());
    }

    @Test
    public void newsDetailVideoOpensItsLinkAndUnknownNewsOnlyStopsLoading() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity_.class)
                .putExtra("newsItem", item(2, "Өвлийн хямдрал эхэллээ"));
        NewsDetailActivity_ activity = Robolectric.buildActivity(NewsDetailActivity_.class, intent).setup().get();
        TestServer.waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.mediaContainer.getVisibility());
        // News 2 is the reverse case: no images and one video row.
        assertEquals(1, activity.videoContainer.getChildCount());

        // Tapping the video row starts an ACTION_VIEW intent on the video's link.
        activity.videoContainer.getChildAt(0).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://video.example/winter", video.getDataString());

        // A news id the server does not know: error reply, no body, the loader still goes.
        intent.putExtra("newsItem", item(999, "?"));
        // The same intent is reused with only the "newsItem" extra replaced, so the id is the one
        // thing that differs.
        NewsDetailActivity_ missing = Robolectric.buildActivity(NewsDetailActivity_.class, intent).setup().get();
        TestServer.waitFor(() -> missing.loadingView.getVisibility() == View.GONE);
        // A null result means loadDataWithBaseURL was never called, so no body was rendered.
        assertNull(shadowOf(missing.contentWebView).getLastLoadDataWithBaseURL());
    }
}
