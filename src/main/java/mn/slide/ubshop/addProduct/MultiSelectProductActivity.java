/*
 * Lists the user's own products so several can be picked, for one of two uses chosen by isChange.
 * setupViews runs once views are bound: it sets the title, attaches MultiSelectProductAdapter and
 * loads the first page. loadProducts either shows the no-internet view or requests a page through
 * MultiSelectLoadCallback. submitSelection collects the picked products and either returns them to
 * the caller or opens BundleProductAddActivity_, and the screen closes when that activity reports
 * success.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.parent.BaseActivity;

public class MultiSelectProductActivity extends BaseActivity {

    /**
     * Decides the title, the allowed selection count and where submitSelection sends the products.
     */
    boolean isChange;

    LinearLayout noInternet;
    UltimateRecyclerView productList;
    FloatingActionButton addButton;
    View hideView;
    Toolbar toolbar;

    MultiSelectProductAdapter adapter;
    List<Product> products;

    final void setupViews() {
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        if (isChange) {
            setTitle("Солих бараа сонгох");
        } else {
            setTitle("Багц бараа нэмэх");
        }
        toolbar.setNavigationOnClickListener(new MultiSelectCloseClickListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productList.setHasFixedSize(true);
        productList.setLayoutManager(linearLayoutManager);
        adapter = new MultiSelectProductAdapter(this);
        productList.setAdapter(adapter);

        // Paging starts at offset 1, which loadProducts treats as the first page when deciding to
        // show the overlay.
        Loadmore filter = new Loadmore();
        filter.offset = 1;
        loadProducts(filter);
    }

    int pageOffset = 0;

    final void loadProducts(final Loadmore loadmore) {
        // Offline, the loading overlay is hidden, noInternet is shown and no request is made.
        if (!AppUtils.isNetworkAvailable(this)) {
            showErrorToast(getString(R.string.check_internet));
            hideView.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
        } else {
            noInternet.setVisibility(View.GONE);
            // Show the loading overlay only for the first page
            if (loadmore.offset == 1) {
                hideView.setVisibility(View.VISIBLE);
            }
            // The callback receives the same Loadmore object, so the reply can be matched to the
            // page requested.
            connection.getMineProduct(loadmore, new MultiSelectLoadCallback(this, loadmore));
        }
    }

    final void submitSelection() {
        ArrayList<Product> selectedProducts = new ArrayList<>();
        // A product counts as picked when isSolved() returns true.
        for (Product p : products) {
            if (p.isSolved()) {
                selectedProducts.add(p);
            }
        }

        if (isChange) {
            // Change mode accepts 1 to 5 products; with 0 or 6 the dialog appears and the screen
            // stays open.
            if (selectedProducts.size() > 0 && selectedProducts.size() <= 5) {
                Intent returnIntent = new Intent();
                returnIntent.putParcelableArrayListExtra("products", selectedProducts);
                setResult(RESULT_OK, returnIntent);
                finish();
            } else {
                new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                        .content("Солих барааны тоо 1 - с 5 - н хооронд байх ёстойг анхаарна уу")
                        .positiveText("OK")
                        .show();
            }
        } else {
            // Bundle mode accepts 2 to 5 products; a single pick shows the dialog instead.
            if (selectedProducts.size() >= 2 && selectedProducts.size() <= 5) {
                final Intent intent = new Intent(this, BundleProductAddActivity_.class);
                intent.putParcelableArrayListExtra("products", selectedProducts);
                // Request code 1001 is the one onActivityResult checks before closing this screen.
                startActivityForResult(intent, 1001);
            } else {
                new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                        .content("Багц бараанд 2 - с 5 хүртэлх бараа орох боломжтой")
                        .positiveText("OK")
                        .show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Close once the bundle product has been created
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_select_product);
    }

}
