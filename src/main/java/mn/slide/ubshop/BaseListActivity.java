package mn.slide.ubshop;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import mn.slide.ubshop.adapter.MixedProductAdapter;
import mn.slide.ubshop.adapter.ProductListAdapter;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.user.ViewType;

/**
 * Base of the product list screens (wish list, recent, own and shop products, choose product,
 * remove gift, same product). The generated subclass creates both adapters before onCreate and
 * binds the views in onViewChanged; onCreate then sets the list layout, calls initAdapters and
 * loadData. The list shows either listAdapter (rows) or gridAdapter (two columns), chosen by the
 * "VIEWTYPE" preference that toggleViewType stores.
 */
public abstract class BaseListActivity<T> extends BaseActivity {

    public Toolbar toolbar;
    public UltimateRecyclerView recyclerView;
    /**
     * Loading overlay (R.id.hideView).
     */
    public View loadingView;
    /**
     * No-internet panel (R.id.noInternet) that holds the retry view.
     */
    public LinearLayout contentLayout;
    public ImageView viewToggleButton;
    public ProductListAdapter<T> listAdapter;
    public MixedProductAdapter<T> gridAdapter;
    /**
     * Total number of items on the server, as the last page reported it.
     */
    public int page;
    public ViewType viewType;

    private int contentLayoutId;

    /**
     * Sets up the toolbar, title and item clicks once the views are bound.
     */
    public abstract void initAdapters();

    /**
     * Loads the first page. Also called by the retry handler.
     */
    public abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ultimate_recyclerview);
        initAdapters();
        loadData();
    }

    /**
     * Setting the layout that is already shown keeps the views bound and set up, so a subclass
     * may name the list layout again after super.onCreate.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (layoutResID != contentLayoutId) {
            contentLayoutId = layoutResID;
            super.setContentView(layoutResID);
        }
    }

    /**
     * Reads the stored view type (list when none is stored) and shows the matching adapter.
     */
    public void restoreViewType() {
        viewType = ViewType.values()[AppUtils.getPrefInt(this, "VIEWTYPE")];
        showViewType();
    }

    /**
     * Switches between list and grid and stores the choice for every list screen.
     */
    public void toggleViewType() {
        viewType = viewType == ViewType.LIST ? ViewType.GRID : ViewType.LIST;
        AppUtils.setPrefInt(this, "VIEWTYPE", viewType.getValue());
        showViewType();
    }

    /**
     * Retry from the no-internet panel: shows the loader and reloads after 2000 ms.
     */
    public void showLoader() {
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new BaseListRefresher(this), 2000);
    }

    private void showViewType() {
        if (recyclerView == null) {
            return;
        }
        if (viewType == ViewType.GRID) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(gridAdapter);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(listAdapter);
        }
    }
}
