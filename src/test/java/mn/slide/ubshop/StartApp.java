/*
 * Runs the app's first launch against the local shop server and prints what the home screen holds.
 * A seller account posts three products through the API. The splash activity then runs until it
 * starts the home activity, and that intent is used to build and show the home screen. Once the
 * home data has loaded and the recycler has laid out rows, the test writes each section's summary
 * and the text of the visible views to standard output. It then renders the decor view into a PNG.
 */
package mn.slide.ubshop;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.model.Stack;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: mvn -B -q test -Dtest=StartApp): the stand-in shop server on 127.0.0.1 with a
 * seller's products posted through its API, the launcher screen under Robolectric until the home
 * screen, whose sections are printed and whose screenshot is saved as target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Registers a new seller, whose nanoTime suffix keeps the email unique on a server that
     * outlives one run, and creates three products as that seller. Only the first product carries
     * events and productComponents; the other two send just the plain listing fields.
     */
    private static void seller() throws Exception {
        String cookie = TestServer.register("seller" + System.nanoTime() + "@shop.mn", "secret");
        TestServer.post("/product/create", cookie, "{\"title\":\"Samsung Galaxy S9\",\"description\":\"Шинэ, хайрцагтай\",\"price\":\"850000\","
                + "\"person_tel\":\"99112233\",\"relation_id\":11,\"city_id\":1,\"condition\":\"new\",\"sale_type\":\"sell\","
                + "\"provider\":\"user\",\"events\":[1],\"productComponents\":[{\"component_id\":101,\"component_val_id\":1011}]}");
        TestServer.post("/product/create", cookie, "{\"title\":\"Өвлийн хүрэм\",\"description\":\"Хэрэглэсэн, цэвэрхэн\",\"price\":\"120000\","
                + "\"person_tel\":\"99112233\",\"relation_id\":21,\"city_id\":1,\"condition\":\"used\",\"sale_type\":\"sell\",\"provider\":\"user\"}");
        TestServer.post("/product/create", cookie, "{\"title\":\"2 өрөө байр\",\"description\":\"Төвд, 52 м²\",\"price\":\"180000000\","
                + "\"person_tel\":\"99112233\",\"relation_id\":1958,\"city_id\":1,\"condition\":\"used\",\"sale_type\":\"sell\",\"provider\":\"user\"}");
    }

    /**
     * Walks the view tree depth first and appends the text of each TextView in child order. A view
     * that is not VISIBLE is skipped together with its whole subtree, so nothing inside a hidden
     * or gone layout is printed even if its own children are visible.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text is skipped, so blank labels add no bare "  | " lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  | ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * TestServer.start sets the ubshop.api.url property the app reads, so it has to run before the
     * app first reaches the server.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void start() throws Exception {
        // The products are posted before the app starts, so the home request that follows can
        // already include them.
        seller();
        // setup() drives the splash through create, start and resume. waitForStart then runs the
        // main looper until the splash starts the home activity, and returns the intent that is
        // used to build it.
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        // visible() attaches the window, so the views are measured and the decor view has a real
        // size for the screenshot.
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class, StartTest.waitForStart(splash, HomeActivity_.class))
                .setup().visible().get();
        // The first wait is for the reply that fills homeData. The second is for the recycler to
        // lay out at least one row, so the on-screen dump and the screenshot are not empty.
        TestServer.waitFor(() -> home.homeData != null);
        TestServer.waitFor(() -> home.recyclerView.getChildCount() > 0);

        // After the first call, start() only returns the stored API URL, so here it just prints
        // the server address.
        StringBuilder out = new StringBuilder("Home screen sections (server " + TestServer.start() + "):\n");
        // Only the first non-null payload is used, checked in the order category, event,
        // top_event, banner, news. Category and event sections list their products as "title
        // price₮", banners list names and news lists titles. A top_event prints its name only, and
        // a section with no payload prints its type alone.
        for (Stack stack : home.homeData.getStack()) {
            out.append("- ").append(stack.getType());
            List<String> items = new ArrayList<>();
            if (stack.getCategory() != null) {
                out.append(": ").append(stack.getCategory().getAlias());
                stack.getCategory().getProducts().forEach(p -> items.add(p.getTitle() + " " + p.getPrice() + "₮"));
            } else if (stack.getEvent() != null) {
                out.append(": ").append(stack.getEvent().getName());
                stack.getEvent().getProducts().forEach(p -> items.add(p.getTitle() + " " + p.getPrice() + "₮"));
            } else if (stack.getTop_event() != null) {
                out.append(": ").append(stack.getTop_event().getName());
            } else if (stack.getBanner() != null) {
                stack.getBanner().forEach(b -> items.add(b.getName()));
            } else if (stack.getNews() != null) {
                stack.getNews().forEach(n -> items.add(n.getTitle()));
            }
            out.append('\n');
            items.forEach(item -> out.append("    * ").append(item).append('\n'));
        }
        out.append("On screen:\n");
        texts(home.getWindow().getDecorView(), out);
        System.out.println(out);

        View root = home.getWindow().getDecorView();
        // The size comes from the last layout. Bitmap.createBitmap throws on a width or height of
        // 0, so this depends on visible() above.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist there.
        File file = new File("target/home-screen.png");
        try (OutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // This is the only assertion. Beyond it, the test passes as long as every wait succeeds
        // and the file is written.
        assertNotNull(home.homeData.getStack());
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
