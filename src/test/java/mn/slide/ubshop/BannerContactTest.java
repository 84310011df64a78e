/*
 * Robolectric tests of the home banner row and of the drawer's contact items. bannerTaps taps each
 * banner page on the home screen and collects the BigBannerActivity_ intents by banner id, which
 * the banner test then uses to start that screen for an image-only and an html banner. drawerList
 * and drawerTap find the drawer's FastAdapter list in the window, tap an item by identifier and
 * return the intent it started, which the contact test checks for dial and mail actions.
 */
package mn.slide.ubshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.HashMap;
import java.util.Map;

import mn.slide.ubshop.model.Banner;
import mn.slide.ubshop.news.NewsActivity_;
import mn.slide.ubshop.news.NewsTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The big banner opened from a home banner, the drawer's contact items. */
@RunWith(RobolectricTestRunner.class)
public class BannerContactTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** Taps every page of the home banner row: the banner screens they start, by banner id. */
    static Map<Integer, Intent> bannerTaps() {
        // Not made visible: only the banner pager's child views are tapped, not rows found by
        // layout.
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        TestServer.waitFor(() -> home.homeData != null);
        ViewGroup pager = (ViewGroup) NewsTest.row(home.recyclerView, 0).findViewById(R.id.imageViewPager);
        // The rest of the method expects exactly two banner pages, so it waits until both are
        // added.
        TestServer.waitFor(() -> pager.getChildCount() == 2);
        Map<Integer, Intent> started = new HashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(BigBannerActivity_.class.getName(), intent.getComponent().getClassName());
            // Keyed by banner id, so the tests pick banners 1 and 2 whatever their page order; a
            // repeated id would keep only the last intent.
            started.put(((Banner) intent.getParcelableExtra("banner")).getId(), intent);
        }
        return started;
    }

    @Test
    public void homeBannerTapOpensItFullScreenAndATapClosesIt() {
        // Each BigBannerActivity_ below is started from its own recorded intent, so it receives
        // the same banner extra as a real tap.
        Map<Integer, Intent> taps = bannerTaps();

        // Banner 1 has only an image: shown as an image, which closes the screen when tapped.
        BigBannerActivity_ image = Robolectric.buildActivity(BigBannerActivity_.class, taps.get(1)).setup().get();
        assertEquals(View.VISIBLE, image.bannerImage.getVisibility());
        assertEquals(View.GONE, image.bannerWeb.getVisibility());
        image.bannerImage.performClick();
        assertTrue(image.isFinishing());

        // Banner 2 has html: shown in the web view; the close button closes the screen.
        BigBannerActivity_ html = Robolectric.buildActivity(BigBannerActivity_.class, taps.get(2)).setup().get();
        assertEquals(View.GONE, html.bannerImage.getVisibility());
        assertEquals(View.VISIBLE, html.bannerWeb.getVisibility());
        // Reads the html the web view was last given through loadDataWithBaseURL; the assertion
        // message is the whole html, shown if the text is missing.
        String shown = shadowOf(html.bannerWeb).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Шинэ дэлгүүрүүд"));
        html.findViewById(R.id.close).performClick();
        assertTrue(html.isFinishing());
    }

    /** The drawer's item list: the list whose adapter is the drawer's. */
    static RecyclerView drawerList(View view) {
        // Returns the first list in depth-first order whose adapter is a FastAdapter; null if the
        // tree holds none.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof FastAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = drawerList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the drawer item with this identifier: the screen it starts. */
    static Intent drawerTap(NewsActivity_ activity, long identifier) {
        RecyclerView list = drawerList(activity.getWindow().getDecorView());
        @SuppressWarnings("unchecked")
        FastAdapter<IDrawerItem> items = (FastAdapter<IDrawerItem>) list.getAdapter();
        // Stays -1 when no item has the identifier; the loop does not break, so with duplicate
        // identifiers the last one is tapped.
        int position = -1;
        for (int i = 0; i < items.getItemCount(); i++) {
            if (items.getItem(i).getIdentifier() == identifier) {
                position = i;
            }
        }
        // Scrolls first so the target row is laid out as a child and can be tapped.
        list.scrollToPosition(position);
        NewsTest.row(list, position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerContactItemsDialAndMailTheMarketplace() {
        NewsActivity_ activity = Robolectric.buildActivity(NewsActivity_.class).setup().get();

        // Identifier 10 is expected to be the phone item, giving a dial action with a tel: number.
        Intent dial = drawerTap(activity, 10L);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:99990000", dial.getDataString());

        // Identifier 11 is the mail item: a send action whose first recipient is checked, and the
        // drawer screen itself stays open.
        Intent mail = drawerTap(activity, 11L);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("info@shop.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(activity.isFinishing());
    }
}
