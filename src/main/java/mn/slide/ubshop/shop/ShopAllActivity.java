/*
 * Screen showing all stores in a two-column grid. Its views and adapter are assigned by the
 * subclass, which then calls setupViews; that wires the toolbar, grid, footer loader and item
 * clicks, then requests page 1. loadStores either shows the no-internet view or asks the server
 * for the page described by a Loadmore, passing a ShopAllLoadCallback that handles the reply.
 */
package mn.slide.ubshop.shop;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.StoreGridAdapter;
import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.view.ItemClickSupport;

public class ShopAllActivity extends BaseActivity {

    /**
     * Set by the subclass before onCreate; setupViews needs it non-null.
     */
    StoreGridAdapter storeAdapter;

    View hideableView;

    LinearLayout noInternetView;

    UltimateRecyclerView recyclerView;

    Toolbar toolbar;

    ImageView viewToggle;

    /**
     * Must run after the views are bound, since every view field it uses is null before then.
     */
    final void setupViews() {
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        setTitle("\u0414\u044d\u043b\u0433\u04af\u04af\u0440\u04af\u04af\u0434");
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(storeAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.view_footer_loader, recyclerView, false);
        storeAdapter.setCustomLoadMoreView(view);
        ItemClickSupport itemClickSupport = ItemClickSupport.addTo(recyclerView.mRecyclerView);
        itemClickSupport.setOnItemClickListener(new StoreItemClickListener(this));
        Loadmore loadmore = new Loadmore();
        loadmore.offset = 1;
        loadStores(loadmore);
    }

    int currentPage = 0;

    final void loadStores(final Loadmore searchParam) {
        // When offline, the loading view is hidden and the retry layout shown, and no request is
        // sent.
        if (!AppUtils.isNetworkAvailable(this)) {
            showErrorToast(getString(R.string.check_internet));
            hideableView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
        } else {
            noInternetView.setVisibility(View.GONE);
            // Only the first page shows the full-screen loading view; later pages rely on the
            // footer loader set in setupViews.
            if (searchParam.offset == 1) {
                hideableView.setVisibility(View.VISIBLE);
            }
            connection.getStoreAll(searchParam, new ShopAllLoadCallback(this, searchParam));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ultimate_recyclerview);
    }
}
