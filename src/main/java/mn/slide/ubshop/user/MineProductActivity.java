/*
 * Shows a list of products requested with provider "user", using the list and grid adapters from
 * BaseListActivity. initAdapters sets up the toolbar, drawer, title and the click and long-click
 * listeners on the inner RecyclerView. loadData asks for the first page, and loadProducts either
 * shows the offline panel or sends the request with a MineProductCallback. A RESULT_OK result for
 * request 10000 either reloads everything or removes one product.
 */
package mn.slide.ubshop.user;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.BaseListActivity;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.view.ItemClickSupport;

public class MineProductActivity extends BaseListActivity<Product> {

    @Override
    public final void initAdapters() {
        setSupportActionBar(toolbar);
        setupDrawer(toolbar, 3);
        setTitle(getString(R.string.mineProduct));
        // The list is made long-clickable before the long-click listener is attached below.
        recyclerView.setLongClickable(true);
        ItemClickSupport support = ItemClickSupport.addTo(recyclerView.mRecyclerView);
        support.setOnItemLongClickListener(new MineProductLongClickListener(this));
        support.setOnItemClickListener(new MineProductClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10000 with RESULT_OK is handled. With no "data" product, the whole list is
        // loaded again from offset 1.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            if (data == null || data.getParcelableExtra("data")==null){
                loadData();
            } else {
                Product p = data.getParcelableExtra("data");
                // Removes only the first item whose id matches the returned product, then stops.
                // The removal goes through listAdapter, while gridAdapter is the one notified.
                for (Product original : listAdapter.getItems()) {
                    if (p.getId() == original.getId()) {
                        listAdapter.remove(original);
                        gridAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    public final void loadProducts(final Loadmore param){
        // When offline, no request is sent: loadingView is hidden and contentLayout, bound to the
        // noInternet layout, is shown.
        if (!AppUtils.isNetworkAvailable(this)){
            showErrorToast(getString(R.string.check_internet));
            loadingView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            return;
        }
        contentLayout.setVisibility(View.GONE);
        // The no-internet panel is hidden before every request, but the loading view appears only
        // for offset 1. Later pages load without covering the list.
        if(param.offset==1){
            loadingView.setVisibility(View.VISIBLE);
        }

        // The same param object is handed to both the request and its callback.
        connection.getMineProduct(param, new MineProductCallback(this, param));
    }

    @Override
    public final void loadData(){
        Loadmore param = new Loadmore();
        param.provider = "user";
        param.offset = 1;
        loadProducts(param);
    }
}
