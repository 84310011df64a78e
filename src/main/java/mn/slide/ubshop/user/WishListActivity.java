/*
 * Lists the user's wish-list products as ProductRecent rows on top of BaseListActivity.
 * initAdapters sets up the toolbar, drawer, title and row click handlers. loadData starts paging
 * at offset 1, and loadWishList sends a page request whose Loadmore param is also handed to
 * WishListLoadCallback.
 */
package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.BaseListActivity;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.ProductRecent;
import mn.slide.ubshop.view.ItemClickSupport;

public class WishListActivity extends BaseListActivity<ProductRecent> {
    @Override
    public final void initAdapters() {

        setSupportActionBar(toolbar);
        setupDrawer(toolbar, 7);
        setTitle(R.string.wishlistProduct);

        recyclerView.setLongClickable(true);

        // Click support attaches to the inner mRecyclerView of the UltimateRecyclerView wrapper,
        // not to the wrapper itself.
        ItemClickSupport support = ItemClickSupport.addTo(recyclerView.mRecyclerView);

        support.setOnItemLongClickListener(new WishListLongClickListener(this));
        support.setOnItemClickListener(new WishListItemClickListener(this));
    }

    @Override
    public final void loadData() {
        Loadmore param = new Loadmore();
        // Offset 1 marks the first page. loadWishList uses it to decide whether to show the full
        // loading view.
        param.offset = 1;
        loadWishList(param);
    }

    public final void loadWishList(final Loadmore param) {
        // When offline, shows a toast, hides loading and shows contentLayout, then skips the
        // request. contentLayout is bound to the R.id.noInternet layout, so this reveals that
        // panel.
        if(!AppUtils.isNetworkAvailable(this)) {
            showErrorToast(getString(R.string.check_internet));
            loadingView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            return;
        }

        contentLayout.setVisibility(View.GONE);
        // For later pages (offset other than 1), only contentLayout is hidden, and loadingView
        // stays as it was.
        if(param.offset ==1) {
            loadingView.setVisibility(View.VISIBLE);
        }

        connection.wishList(param, new WishListLoadCallback(this, param));
    }
}
