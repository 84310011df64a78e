package mn.slide.ubshop.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.TestServer;
import mn.slide.ubshop.product.ProductDetailActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** J32 my products, and what every list screen of BaseListActivity shares: view type, paging, offline, login gate. */
@RunWith(RobolectricTestRunner.class)
public class MineProductTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    // ------------------------------------------------------------ helpers shared by tlists' tests

    /** Signs the app in as a new user: the session cookie. */
    public static String user(String tag) {
        return TestServer.signIn(tag + System.nanoTime() + "@list.example");
    }

    /** Creates a product of the session's user with the given provider ("user" or "store"): its id. */
    public static int product(String cookie, String title, String provider) {
        return TestServer.data(TestServer.post("/product/create", cookie, "{\"title\":\"" + title
                + "\",\"description\":\"" + title + "\",\"price\":\"1000\",\"person_tel\":\"99112233\","
                + "\"relation_id\":1,\"city_id\":1,\"condition\":\"new\",\"sale_type\":\"sell\",\"provider\":\""
                + provider + "\"}")).getAsJsonObject().get("id").getAsInt();
    }

    /** Starts a screen, visible, so its lists lay out. */
    public static <A extends Activity> A start(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The laid-out row at an adapter position, once the list shows it. */
    public static View row(RecyclerView list, int position) {
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every text shown in a view tree. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Whether a window (a toast, a dialog, a screen) shows this text. */
    public static boolean shown(String text) {
        WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
            if (texts(window).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Answers the last dialog with its positive button. */
    public static MaterialDialog confirm() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return dialog;
    }

    // ------------------------------------------------------------ tests

    @Test
    public void listsMyProductsOpensOneAndRemovesAnotherOnLongPress() {
        String cookie = user("mine");
        int older = product(cookie, "Old lamp", "user");
        int newer = product(cookie, "New chair", "user");
        product(cookie, "Shop desk", "store");

        MineProductActivity_ activity = start(MineProductActivity_.class, new Intent());
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 2);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        View first = row(activity.recyclerView.mRecyclerView, 0);
        assertTrue(texts(first).toString(), texts(first).contains("New chair"));

        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ProductDetailActivity_.class.getName(), detail.getComponent().getClassName());

        row(activity.recyclerView.mRecyclerView, 1).performLongClick();
        MaterialDialog dialog = confirm();
        TestServer.waitFor(() -> activity.listAdapter.getAdapterItemCount() == 1);
        assertEquals(newer, activity.listAdapter.getItem(0).getId());
        assertTrue(TestServer.post("/product/get", cookie, "id=" + older).contains("product_not_found"));
    }
}
