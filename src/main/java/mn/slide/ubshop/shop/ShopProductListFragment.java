/*
 * Shows a paged product list for a store or a user taken from the arguments. init(), run once the
 * views are bound, sets up the list, adapter, loading footer and item taps, then calls
 * loadProducts. loadProducts shows the loading view for offset 1 and hands the reply to
 * SearchResultCallback. onActivityResult either removes a product returned under "data" or reloads
 * the list.
 */
package mn.slide.ubshop.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ProductListAdapter;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.SearchParam;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.model.User;
import mn.slide.ubshop.parent.BaseFragment;
import mn.slide.ubshop.view.ItemClickSupport;

public class ShopProductListFragment extends BaseFragment {
	UltimateRecyclerView recyclerView;
	ProductListAdapter<Product> adapter;
	View loadingView;
	int currentPage = 0;
	private Store store;
	private User user;
	
	final void init() {
		store = (Store) getArguments().getParcelable("store");
		user = (User)getArguments().getParcelable("user");
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        recyclerView.mRecyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer_loader, recyclerView, false);
        adapter.setCustomLoadMoreView(footerView);
        ItemClickSupport.addTo(recyclerView.mRecyclerView).setOnItemClickListener(new ProductItemClickListener(this));
        SearchParam param = new SearchParam();
        // When both store and user are present, the user's id wins because it is assigned last.
        if (store!=null) {
            param.user_id = store.getUser_id();
        }
        if (user!=null) {
            param.user_id = user.getId();
        }
        loadProducts(param);
    }
	
	void loadProducts(SearchParam param) {
        // Only offset 1 shows the full loading view; later pages rely on the footer set in init().
        if (param.offset==1) {
            loadingView.setVisibility(View.VISIBLE);
        }
        connection.searchProduct(param, new SearchResultCallback(this, param));
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK is handled; other results are ignored.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getParcelableExtra("data") != null) {
                Product product = (Product) data.getParcelableExtra("data");
                // The first item with a matching id is removed and the method returns at once,
                // which also stops the loop from continuing over the changed list.
                for (Product cur : this.adapter.getItems()) {
                    if (product.getId() == cur.getId()) {
                        this.adapter.remove(cur);
                        return;
                    }
                }
                // A returned product that is not in the list changes nothing, and no reload
                // happens.
                return;
            }
            // Without a returned product, the list is requested again from a fresh SearchParam,
            // using the same id rule as init().
            SearchParam param = new SearchParam();
            if (store!=null) {
                param.user_id = store.getUser_id();
            }
            if (user!=null) {
                param.user_id = user.getId();
            }
            loadProducts(param);
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_shop_product, container, false);
	}
}
