/*
 * Shows a paged news list in an UltimateRecyclerView and fetches pages through the inherited
 * connection. Views and the adapter are assigned by NewsActivity_, which calls setUpViews once the
 * layout is bound; setUpViews then requests the first page, and NewsLoadCallback and
 * NewsLoadMoreListener keep paging with one shared Loadmore.
 */
package mn.slide.ubshop.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.NewsListAdapter;
import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.view.ItemClickSupport;

public class NewsActivity extends BaseActivity{
    UltimateRecyclerView recyclerView;

    View hideView;

    Toolbar toolbar;

    public LinearLayout noInternetView;

    NewsListAdapter adapter;

    /**
     * Needs toolbar, recyclerView and adapter already assigned; it ends by requesting offset 1,
     * which NewsLoadCallback treats as a fresh list.
     */
    void setUpViews() {
        setSupportActionBar(toolbar);
        setupDrawer(toolbar, 15);
        setTitle(R.string.editorChoice);

        recyclerView.setLongClickable(true);
        ItemClickSupport.addTo(recyclerView.mRecyclerView)
            .setOnItemClickListener(new NewsItemClickListener(this));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        Loadmore loadmore = new Loadmore();
        loadmore.offset = 1;
        loadNews(loadmore);
    }

    /**
     * Total count reported with the first page; NewsLoadCallback compares it with the adapter size
     * to stop paging.
     */
    int newsCount = 0;

    /**
     * Without a network it shows an error toast and the no-internet panel and makes no request;
     * otherwise it shows hideView until the callback hides it again.
     */
    void loadNews(final Loadmore loadmore) {
        if (!AppUtils.isNetworkAvailable(this)) {
            showErrorToast(getString(R.string.check_internet));
            hideView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
        }
        else {
            noInternetView.setVisibility(View.GONE);
            hideView.setVisibility(View.VISIBLE);

            connection.getNewsAll(loadmore, new NewsLoadCallback(this, loadmore));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ultimate_recyclerview);
    }
}
