/*
 * Checks the start from the splash to the home screen in two cases: with the server reachable, and
 * with it stopped and then restarted. waitForStart, also used by StartApp, runs the main looper
 * through TestServer.waitFor. Meanwhile it polls the shadow's queue of started activities until
 * one targets the requested class. The second test restarts the server in a finally block, so
 * later tests in the same JVM still find it.
 */
package mn.slide.ubshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import mn.slide.ubshop.service.GCMService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, from the launcher screen to the home sections, with the server up and down. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Started intents for other screens are taken off the queue and dropped while waiting. The
     * one-element array lets the lambda record the match. If no such intent appears within 15 s,
     * waitFor throws an AssertionError.
     */
    static Intent waitForStart(android.app.Activity activity, Class<?> screen) {
        Intent[] started = new Intent[1];
        TestServer.waitFor(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void freshInstallStoresSessionStartsPushAndShowsHomeSections() {
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        Intent home = waitForStart(splash, HomeActivity_.class);

        assertTrue(UbShopApplication.getInstance().getCookie().startsWith("sid="));
        java.util.List<String> services = new java.util.ArrayList<>();
        // Drains every started service, so the failure message lists all of them when GCMService
        // is not among them.
        for (Intent service; (service = shadowOf(splash).getNextStartedService()) != null; ) {
            services.add(service.getComponent().getClassName());
        }
        assertTrue(services.toString(), services.contains(GCMService.class.getName()));
        assertTrue(splash.isFinishing());

        // The home screen is built from the intent the splash actually sent, not from a fresh one.
        HomeActivity_ activity = Robolectric.buildActivity(HomeActivity_.class, home).setup().get();
        TestServer.waitFor(() -> activity.homeData != null);
        assertTrue(activity.adapter.getItemCount() > 0);
        assertEquals(View.GONE, activity.contentLayout.getVisibility());
    }

    @Test
    public void serverDownShowsNoInternetAndRetryReachesHomeOnceUp() throws Exception {
        // restart() reuses the ports stored in the URL settings and starts the server with fresh
        // state. Because it sits in finally, it runs even when an assertion inside try fails.
        TestServer.stop();
        SplashActivity_ splash;
        try {
            splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
            // splash is assigned inside try, so it is not effectively final; this copy lets the
            // lambda read it.
            SplashActivity_ shown = splash;
            TestServer.waitFor(() -> shown.noInternetLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, splash.loaderView.getVisibility());
        } finally {
            TestServer.restart();
        }
        // The retry runs only after the restart, and the loader shows again at once. Idling
        // advances the main looper's clock by two seconds and runs any messages due in that span
        // before waiting for the home intent.
        splash.findViewById(R.id.tryAgain).performClick();
        assertEquals(View.VISIBLE, splash.loaderView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForStart(splash, HomeActivity_.class);
    }
}
