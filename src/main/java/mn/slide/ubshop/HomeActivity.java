package mn.slide.ubshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import mn.slide.ubshop.adapter.StackAdapter;
import mn.slide.ubshop.model.HomeData;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.Search;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.product.ProductDetailActivity_;
import mn.slide.ubshop.search.SearchActivity_;
import mn.slide.ubshop.search.SearchParentActivity_;

/**
 * Home screen: the server's sections (banners, events, top products, categories, stores, recent
 * products, news) drawn by StackAdapter, and a search field with suggestions. Views, the adapter
 * and the listeners are assigned by HomeActivity_.
 */
public class HomeActivity extends BaseActivity {
    Toolbar toolbar;

    RecyclerView recyclerView;

    /** The loader shown while the sections load; HomeDataCallback hides it. */
    View contentLayout;

    View noInternetLayout;

    AutoCompleteTextView searchView;

    ArrayAdapter<String> suggestionAdapter;

    StackAdapter adapter;

    HomeData homeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // A guest's new product comes back here in "data" (ProductAddActivity.returnWithProduct).
        if (savedInstanceState == null && getIntent().hasExtra("data")) {
            Product product = getIntent().getParcelableExtra("data");
            startActivity(new Intent(this, ProductDetailActivity_.class).putExtra("product", product));
        }
    }

    /**
     * Called from HomeActivity_.onViewChanged, after the view fields are assigned.
     */
    void setUpViews() {
        setSupportActionBar(toolbar);
        setupDrawer(toolbar, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadProducts();
    }

    /**
     * Without a network this shows the retry panel and sends no request.
     */
    void loadProducts() {
        if (!AppUtils.isNetworkAvailable(this)) {
            showErrorToast(getString(R.string.check_internet));
            contentLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        } else {
            noInternetLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            connection.getProductAll(true, new HomeDataCallback(this));
        }
    }

    /**
     * Searches the typed text as a fresh search; with none, opens the search start page with the
     * past searches of the home data.
     */
    void openSearch() {
        SearchParameters.getInstance().clearData();
        String text = searchView.getText().toString().trim();
        if (text.length() > 0) {
            SearchParameters.getInstance().setStr(text);
            startActivity(new Intent(this, SearchActivity_.class));
        } else {
            Intent intent = new Intent(this, SearchParentActivity_.class);
            if (homeData != null && homeData.getSearches() != null) {
                intent.putParcelableArrayListExtra("searches", new ArrayList<Search>(homeData.getSearches()));
            }
            startActivity(intent);
        }
    }

    /**
     * Suggestions from AllConnection.autoComplete replace the earlier ones; an empty reply is
     * skipped.
     */
    public void onEvent(List<String> strings) {
        if (strings != null && strings.size() > 0) {
            suggestionAdapter = AppUtils.showSuggestions(searchView, suggestionAdapter, strings);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
