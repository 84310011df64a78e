/*
 * Shows one product's description and loads its components into a window sized to full width and
 * content height, over a transparent background. loadProductComponents needs product and the view
 * fields set first, and the subclass sets both before it calls the method.
 */
package mn.slide.ubshop.addProduct;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import mn.slide.ubshop.R;
import mn.slide.ubshop.connection.ServiceClient;
import mn.slide.ubshop.connection.UbShopConnection;
import mn.slide.ubshop.model.Product;

public class ComponentActivity extends Activity {
    Product product;

    LinearLayout container, productDetailLinear;
    TextView descTextView;
    View hideView;

    /**
     * One client is built when the class loads and every instance shares it.
     */
    protected static final UbShopConnection ubShopConnection = ServiceClient.getInstance().getClient(UbShopConnection.class);

    final void loadProductComponents() {
        // Does nothing while product is null, for example when the intent carried no "product"
        // extra.
        if (product != null) {
            descTextView.setText(Html.fromHtml(product.getDescription()));
            container.removeAllViews();
            hideView.setVisibility(View.VISIBLE);
            // Old rows are cleared and the overlay shown before the asynchronous request, and the
            // callback receives this activity to act on the reply.
            ubShopConnection.getProductComponents(product.getId(), new ComponentListCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_component);
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }
}
