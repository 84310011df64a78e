/*
 * Screen listing the current user's outgoing change requests in a paged UltimateRecyclerView.
 * ChangesFromMeActivity_ creates the adapter and binds the view fields before setupViews runs, so
 * setupViews cannot be called earlier. setupViews wires the list and its tap and long-press
 * handlers, then requests page 1 through loadChanges. ChangesFromMeCallback fills the adapter and,
 * while more items remain, installs a load-more listener that calls loadChanges again with the
 * next offset; hideView is shown while a request is in flight and hidden by the callbacks.
 */
package mn.slide.ubshop.user.change;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ProductListAdapter;
import mn.slide.ubshop.model.ChangesToMe;
import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.view.ItemClickSupport;

public class ChangesFromMeActivity extends BaseActivity {
    UltimateRecyclerView recyclerView;

    LinearLayout noInternetView;

    Toolbar toolbar;

    View hideView;
    ProductListAdapter<ChangesToMe> adapter;

    /**
     * Total item count the server reports with page 1; compared with the adapter size to decide
     * whether further pages exist.
     */
    int totalCount;

    final void setupViews() {
        setSupportActionBar(toolbar);
        setupDrawer(toolbar, 5);
        setTitle(R.string.fromMeInvatation);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter.setFinished();
        adapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.view_footer_loader, recyclerView, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLongClickable(true);
        ItemClickSupport itemClickSupport = ItemClickSupport.addTo(recyclerView.mRecyclerView);
        itemClickSupport.setOnItemLongClickListener(new ChangesFromMeLongClickListener(this));
        itemClickSupport.setOnItemClickListener(new ChangesFromMeItemClickListener(this));
        Loadmore loadmore = new Loadmore();
        // Offset counts pages from 1, and the callback treats offset 1 as a fresh list that
        // replaces the adapter contents.
        loadmore.offset = 1;
        loadChanges(loadmore);
    }

    final void loadChanges(final Loadmore loadmore) {
        // Offline, no request is sent; the no-internet view, whose tryAgain button schedules a
        // reload, takes the place of the loading view.
        if (!AppUtils.isNetworkAvailable(this)) {
            showErrorToast(getString(R.string.check_internet));
            hideView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
            return;
        } else {
            hideView.setVisibility(View.VISIBLE);
            noInternetView.setVisibility(View.GONE);
            connection.changesFromMe(loadmore, new ChangesFromMeCallback(this, loadmore));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ultimate_recyclerview);
    }
}
