/*
 * Screen for building or editing a bundle of products sold together at one price. initViews fills
 * the list, taking it from bundleData when given. It shows either the stored price or the sum of
 * product prices. A picked product arrives in onActivityResult and is added unless the list
 * already holds five items or one with the same id. submitBundle needs a positive price and at
 * least two products. It then shows hideView and sends the product ids and price to updateBundle
 * when bundleData is set, or to createBundle otherwise.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ProductListAdapter;
import mn.slide.ubshop.model.BundleData;
import mn.slide.ubshop.model.BundleParam;
import mn.slide.ubshop.model.BundleProductParam;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.ProductBundle;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.view.ItemClickSupport;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class BundleProductAddActivity extends BaseActivity {
    /**
     * Null until filled from the products extra, from bundleData, or by the first picked product.
     */
    ArrayList<Product> products;
    /**
     * When non-null, an existing bundle is edited: it decides the title, the starting price and
     * whether submit updates or creates.
     */
    BundleData bundleData;
    Toolbar toolbar;
    UltimateRecyclerView productRecycler;
    EditText priceField;
    Button addButton;
    View hideView;
    ProductListAdapter<Product>productAdapter;

    // Formats a price with thousands separators
    static String formatPrice(long value) {
        // Locale.US fixes the separator to a comma, e.g. 1234567 gives "1,234,567"; submitBundle
        // removes commas before parsing, matching this format.
        return new DecimalFormat("###,###", new DecimalFormatSymbols(Locale.US)).format(value);
    }

    /**
     * Static wrapper over updatePrice for callers that hold only the activity.
     */
    static void recalculatePrice(BundleProductAddActivity activity) {
        activity.updatePrice();
    }

    void updatePrice() {
        // With no products the price field keeps its current text instead of being set to 0.
        if ((products == null) || (products.size() <= 0)) {
            return;
        }
        // A long sum of each product's price, e.g. 12000 + 8500 gives 20500, written as plain
        // digits.
        long price = 0;
        for (Product product : products) {
            price = price + product.getPrice();
        }
        priceField.setText(String.valueOf(price));
    }

    /**
     * Runs after the views are bound; productAdapter must already exist because it is attached to
     * the recycler here.
     */
    final void initViews() {
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new FinishActivityClickListener(this));
        hideView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productRecycler.setHasFixedSize(true);
        productRecycler.setLayoutManager(linearLayoutManager);
        productRecycler.setAdapter(productAdapter);

        // The watcher is attached before the price is filled in below, so the starting price also
        // passes through it.
        priceField.addTextChangedListener(new PriceFormatWatcher(this));

        if (bundleData != null){
            // When editing, this replaces any products passed as an extra with the bundle's own
            // products.
            products = new ArrayList<Product>();

            for (ProductBundle bundleProduct : bundleData.getBundleProducts()) {
                products.add(bundleProduct.getProduct());
            }
            setTitle("Багц бараа засах");
        }else{
            setTitle("Багц бараа нэмэх");
        }

        // With neither bundleData nor a products extra, the adapter receives null here.
        productAdapter.setItems(products);

        // A stored price of 0 falls back to the sum of the product prices.
        if (bundleData != null && bundleData.getPrice() != 0){
            priceField.setText(bundleData.getPrice() + "");
        }else {
            updatePrice();
        }
        ItemClickSupport.addTo(productRecycler.mRecyclerView).setOnItemClickListener(new BundleItemClickListener(this));
    }

    final void submitBundle() {
        // Both parse calls strip commas, so "20,500" reads as 20500. An empty field shows the
        // price alert. Text that is not a whole number within int range throws
        // NumberFormatException.
        if ((priceField.getText().toString().trim().length() > 0) && (Integer.parseInt(priceField.getText().toString().trim().replace(",", "")) > 0)) {
            // A bundle needs two or more products; with one or none a dialog is shown and nothing
            // is sent.
            if (products != null && products.size() > 1) {
                hideView.setVisibility(View.VISIBLE);
                BundleProductParam bundleProductParam = new BundleProductParam();
                bundleProductParam.price = Integer.parseInt(priceField.getText().toString().trim().replace(",", ""));
                bundleProductParam.bundleProducts = new ArrayList<>();
                for (Product product : products) {
                    bundleProductParam.bundleProducts.add(new BundleParam(product.getId()));
                }
                // Only product ids and the price go out; the bundle id is added only when editing.
                if (bundleData != null) {
                    bundleProductParam.id = bundleData.getId();
                    connection.updateBundle(bundleProductParam, new BundleUpdateCallback(this));
                } else {
                    connection.createBundle(bundleProductParam, new BundleCreateCallback(this));
                }
            } else {
                new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                        .content("Таны багцалж зарах барааны тоо 2 ба түүнээс дээш байх ёстойг анхаарна уу")
                        .positiveText("OK")
                        .show();
            }
        } else {
            Crouton.makeText(this, "Барааны үнээ оруулна уу", Style.ALERT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 1001 is handled; the picked product comes in the
        // "product" extra.
        if ((resultCode == RESULT_OK) && (requestCode == 1001)) {
            Product tempProduct = ((Product) data.getParcelableExtra("product"));

            if (products == null) {
                products = new ArrayList<Product>();
            }
            // The five-item cap is checked before the picked product is looked at, so a sixth pick
            // only shows the dialog.
            if (products.size() >= 5) {
                new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                        .content("Багц бараанд хамгийн ихдээ 5 бараа орох боломжтой")
                        .positiveText("OK")
                        .show();
            }
            else if (tempProduct != null) {
                // nonExist is set true when the same id is already listed, and then the product is
                // not added.
                boolean nonExist = false;
                if ((products != null) && (products.size() > 0)) {
                    for (Product product : products) {
                        if (product.getId() == tempProduct.getId()) {
                            nonExist = true;

                            new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                                    .content("Ижил бараа багц бараанд орох боломжгүй")
                                    .positiveText("OK")
                                    .show();
                            break;
                        }
                    }
                }
                if (!nonExist) {
                    products.add(tempProduct);
                    // The whole list is given to the adapter again, and the price field is
                    // recomputed from the new sum.
                    productAdapter.setItems(products);
                    updatePrice();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In BundleProductAddActivity_ this call leads to view binding and then initViews.
        setContentView(R.layout.activity_addbundle_product);
    }
}
