package mn.slide.ubshop.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import de.greenrobot.event.EventBus;

import io.karim.MaterialTabs;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.parent.BaseActivity;

/**
 * Store detail screen with tabbed pages. The Store object arrives through EventBus after storeID
 * is requested.
 */
public class ShopDetailActivity extends BaseActivity {

    private ShopDetailPagerAdapter pagerAdapter;

    ViewPager pager;

    Toolbar toolbar;

    LinearLayout contentContainer;

    LinearLayout noInternetView;

    View header;

    MaterialTabs tabs;

    Store store;

    int storeID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpagertab);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this with the loaded store. It hides the loading container and builds the
     * pages. Events reach it between onCreate and onDestroy, so a store that another screen loads
     * in that time is skipped.
     */
    public void onEvent(Store store) {
        if (store.getId() != storeID) return;
        this.store = store;
        contentContainer.setVisibility(View.GONE);
        setTitle(store.getName());
        pagerAdapter = new ShopDetailPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);
        // Converts 4dp to pixels, e.g. 8 px at a density of 2.0.
        int magin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(magin);
        pager.setCurrentItem(0);
    }

}
