/*
 * Screen listing change requests addressed to the current user, built like the outgoing list but
 * with tap handling only and ChangesLoadCallback as the page callback. ChangesToMeActivity_
 * creates the adapter and binds the fields before setupViews runs. setupViews configures the list
 * and requests page 1 through loadChanges. hideView is shown while a request is running; with no
 * network the no-internet view is shown instead and nothing is sent.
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

public class ChangesToMeActivity extends BaseActivity {

    UltimateRecyclerView recyclerView;

    LinearLayout noInternetView;

    Toolbar toolbar;

    View hideView;

    int totalCount;

    ProductListAdapter<ChangesToMe> adapter;

    final void setupViews() {
        setSupportActionBar(toolbar);
        setupDrawer(toolbar, 4);
        setTitle(R.string.toMeChangeInvatation);
        // The footer is inflated against recyclerView with attachToRoot false, so it gets the
        // list's layout params without being added to it.
        View footer=LayoutInflater.from(this).inflate(R.layout.view_footer_loader, recyclerView, false);
        adapter.setCustomLoadMoreView(footer);
        final LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLongClickable(true);
        final ItemClickSupport i = ItemClickSupport.addTo(recyclerView.mRecyclerView);
        i.setOnItemClickListener(new ChangesToMeItemClickListener(this));
        Loadmore loadmore = new Loadmore();
        // Offset 1 requests the first page.
        loadmore.offset = 1;
        loadChanges(loadmore);
    }

    final void loadChanges(final Loadmore loadmore) {
        // Offline, the method ends without a request, and the no-internet view stays up until the
        // user retries.
        if (!AppUtils.isNetworkAvailable(this)) {
            showErrorToast(getString(R.string.check_internet));
            hideView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
        } else {
            hideView.setVisibility(View.VISIBLE);
            noInternetView.setVisibility(View.GONE);
            connection.changesToMe(loadmore,new ChangesLoadCallback(this, loadmore));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ultimate_recyclerview);
    }
}
