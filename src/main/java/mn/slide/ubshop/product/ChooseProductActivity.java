/*
 * Lists the user's own products so one can be picked, with giftId or bundleId deciding which kind
 * of choice it is and which title is shown. loadData turns those ids into a Loadmore query and
 * passes it to loadProducts, which fetches through connection.getMineProduct and hands the result
 * to ChooseProductLoadMoreCallback along with the same query. The list views and adapters come
 * from BaseListActivity and are bound by the subclass.
 */
package mn.slide.ubshop.product;

import android.view.View;

import mn.slide.ubshop.BaseListActivity;
import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.view.ItemClickSupport;

public class ChooseProductActivity extends BaseListActivity<Product> {

    public int bundleId;
    public int giftId;

    @Override
    public final void loadData() {
        Loadmore loadmore = new Loadmore();
        // An id of 0 means not set and leaves its query field untouched; for bundleId, -1 is also
        // treated as not set.
        if (giftId != 0) {
            loadmore.gift_id = giftId;
        }

        if (bundleId != 0 && bundleId != -1) {
            loadmore.bundle_id = bundleId;
        }

        // Offset 1 marks the first page, and only that page makes loadProducts show the
        // full-screen loading view.
        loadmore.offset = 1;
        loadProducts(loadmore);
    }

    @Override
    public final void initAdapters() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        toolbar.setNavigationOnClickListener(new ChooseProductCloseListener(this));

        if (giftId != 0) {
            setTitle("Бэлэг сонгох");
        } else if (bundleId != 0) {
            setTitle("Бараа сонгох");
        } else {
            setTitle("Солих бараа сонгох");
        }
        ItemClickSupport.addTo(recyclerView.mRecyclerView).setOnItemClickListener(new ChooseProductItemClickListener(this));
    }

    public final void loadProducts(Loadmore loadmore) {
        // When offline, no request is made; contentLayout is bound to the noInternet layout, so
        // showing it presents the offline view.
        if (!AppUtils.isNetworkAvailable(this)) {
            showErrorToast(getString(R.string.check_internet));
            loadingView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            return;
        }
        contentLayout.setVisibility(View.GONE);
        if (loadmore.offset == 1) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // The query is passed to the callback as well, so the callback can tell which page it
        // answers.
        connection.getMineProduct(loadmore, new ChooseProductLoadMoreCallback(this, loadmore));
    }

}
