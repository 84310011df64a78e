/*
 * Lists products matching the search string in data and returns the one the user settles on.
 * loadData shows the loading view and searches only when the network is available; otherwise it
 * shows an error toast and contentLayout. initAdapters reads the saved view type, sets up the
 * toolbar and hooks item clicks. A child started with request code 10000 that returns RESULT_OK
 * has its product passed straight back to this activity's caller.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.BaseListActivity;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.SearchParam;
import mn.slide.ubshop.user.ViewType;
import mn.slide.ubshop.view.ItemClickSupport;

public class SameProductActivity
        extends BaseListActivity<Product> {
    public String data;

    @Override
    public final void loadData() {
        SearchParam p = new SearchParam();
        // data is the search string. It stays null when the launching intent omits the data extra.
        p.string = data;

        if (!AppUtils.isNetworkAvailable(this)) {
            showErrorToast(getString(R.string.check_internet));
            loadingView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            connection.searchProduct(p, new SearchResultCallback(this));
        }
    }

    @Override
    public final void initAdapters() {
        // The stored int is used as an ordinal, so it must lie within ViewType.values(). An index
        // outside that range throws ArrayIndexOutOfBoundsException.
        viewType = ViewType.values()[AppUtils.getPrefInt(this, "VIEWTYPE")];

        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);

        setSupportActionBar(toolbar);

        setTitle("");

        getSupportActionBar().setSubtitle("Төстэй бараа сонгох");

        toolbar.setNavigationOnClickListener(new SameProductCloseClickListener(this));

        recyclerView.setLongClickable(true);

        // Click handling is attached to the inner RecyclerView held by recyclerView.
        ItemClickSupport.addTo(recyclerView.mRecyclerView).setOnItemClickListener(new SameProductItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Intent parameter named data hides the String field data in this method.
        if (requestCode == 10000 && resultCode == RESULT_OK) {

            Intent result = new Intent();
            // Copies only the product extra into a new result, so any other extras from the child
            // are dropped.
            result.putExtra("product", (Parcelable) data.getParcelableExtra("product"));

            setResult(RESULT_OK, result);
            finish();
        }
    }
}
