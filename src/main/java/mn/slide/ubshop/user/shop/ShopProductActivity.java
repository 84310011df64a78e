/*
 * Lists the user's own products using the views and adapters from BaseListActivity. loadData
 * starts a fresh request for the "store" provider at offset 1. loadProducts checks the network,
 * hides the content layout, shows the loading view for the first page only, and hands the reply to
 * LoadMoreCallback. Clicks and long clicks go to the product listeners. A result under request
 * code 10000 either removes one product or reloads the whole list.
 */
package mn.slide.ubshop.user.shop;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.BaseListActivity;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.view.ItemClickSupport;

public class ShopProductActivity extends BaseListActivity<Product> {

    public final void loadProducts(Loadmore loadMore) {
        if (!AppUtils.isNetworkAvailable(this)) {

            // Offline: nothing is requested, and the content layout is shown instead of the
            // loading view; in ShopProductActivity_ that layout is the noInternet view.
            showErrorToast(getString(R.string.check_internet));
            loadingView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {

            contentLayout.setVisibility(View.GONE);

            // Offset 1 is the first page, so the full-screen loading view appears only then; later
            // pages load without it.
            if (loadMore.offset == 1) {
                loadingView.setVisibility(View.VISIBLE);
            }


            connection.getMineProduct(loadMore, new LoadMoreCallback(this, loadMore));
        }
    }

    @Override
    public final void loadData() {

        Loadmore loadMore = new Loadmore();
        loadMore.provider = "store";
        loadMore.offset = 1;

        loadProducts(loadMore);
    }

    @Override
    public final void initAdapters() {

        setSupportActionBar(toolbar);

        setupDrawer(toolbar,14);
        setTitle(R.string.shopProduct);

        recyclerView.setLongClickable(true);
        ItemClickSupport itemClickSupport = ItemClickSupport.addTo(recyclerView.mRecyclerView);

        itemClickSupport.setOnItemLongClickListener(new ProductLongClickListener(this));
        itemClickSupport.setOnItemClickListener(new ProductClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10000 && resultCode == RESULT_OK) {

            // A result that carries a product removes the matching list item, matched by id. A
            // result without one reloads the list from page 1.
            if(data!=null&&data.getParcelableExtra("data")!=null){


                Product product = data.getParcelableExtra("data");

                for(Product p:listAdapter.getItems()){

                    if(product.getId() == p.getId()){

                        // The loop stops at the first match, so only one item with that id is
                        // removed.
                        listAdapter.remove(p);
                        gridAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }else {

                loadData();
            }




        }

    }
}
