/*
 * Lists products from connection.getProductRecent, loaded the same way as the product list but
 * with no provider set and no long-click handling. Only taps on items are handled.
 */
package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.BaseListActivity;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.ProductRecent;
import mn.slide.ubshop.view.ItemClickSupport;

public class RecentListActivity extends BaseListActivity<ProductRecent> {

    @Override
    public final void initAdapters() {
        setSupportActionBar(toolbar);
        setupDrawer(toolbar, 6);
        // The title is a literal string here, not a string resource.
        setTitle("Сүүлд үзсэн бараанууд");

        ItemClickSupport.addTo(recyclerView.mRecyclerView).setOnItemClickListener(new RecentItemClickListener(this));
    }

    public final void loadRecent(final Loadmore param){
        if (!AppUtils.isNetworkAvailable(this)){
            showErrorToast(getString(R.string.check_internet));
            loadingView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            return;
        }
        contentLayout.setVisibility(View.GONE);
        // The loading view appears only for the first page, offset 1. Later pages load without
        // covering the list.
        if(param.offset==1){
            loadingView.setVisibility(View.VISIBLE);
        }
        connection.getProductRecent(param, new RecentCallback(this, param));
    }


    @Override
    public final void loadData(){
        // No provider is set, unlike the "user" provider the product list sends.
        Loadmore param = new Loadmore();
        param.offset = 1;
        loadRecent(param);
    }
}
