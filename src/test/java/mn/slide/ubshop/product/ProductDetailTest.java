package mn.slide.ubshop.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.R;
import mn.slide.ubshop.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J22-J27, J30: the product detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    static ProductDetailActivity_ open(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        ProductDetailActivity_ activity = Robolectric.buildActivity(ProductDetailActivity_.class, intent).setup().get();
        TestServer.waitFor(() -> header(activity) != null && activity.hideView.getVisibility() == View.GONE);
        return activity;
    }

    static ProductDetailHeader header(ProductDetailActivity activity) {
        View row = activity.productView.getLayoutManager() == null ? null : activity.productView.getLayoutManager().findViewByPosition(0);
        return row instanceof ProductDetailHeader ? (ProductDetailHeader) row : null;
    }

    @Test
    public void guestViewsProductById() {
        String owner = TestServer.register("own" + System.nanoTime() + "@x.mn", "secret");
        int id = TestServer.product(owner, "Утас", 11, 250000);
        ProductDetailActivity_ activity = open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity_.class).putExtra("id", id));
        ProductDetailHeader header = header(activity);
        assertEquals("Утас", header.titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.actionMenu.getVisibility());
        assertEquals(View.GONE, activity.deleteButton.getVisibility());
    }
}
