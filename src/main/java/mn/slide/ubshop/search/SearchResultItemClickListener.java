package mn.slide.ubshop.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.addProduct.ComponentActivity_;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.product.ProductDetailActivity_;
import mn.slide.ubshop.view.ItemClickSupport;

final class SearchResultItemClickListener implements ItemClickSupport.OnItemClickListener {

    final SearchActivity activity;

    SearchResultItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // The bounds check drops clicks whose position is no longer in the adapter, for example
        // after the list has shrunk, and taps on the load-more footer that follows the items.
        if (position >= 0 && position < activity.listAdapter.getAdapterItemCount()) {
            // When initialized, the product opens in ComponentActivity_ with request 10000.
            // Otherwise it opens in the detail screen with request 40000. The two codes let
            // onActivityResult tell the results apart.
            if (activity.initialized) {
                Product product = activity.listAdapter.getItem(position);
                Intent componentIntent = new Intent(activity, ComponentActivity_.class);
                componentIntent.putExtra("product", product);
                activity.startActivityForResult(componentIntent, 10000);
            } else {
                Product product = activity.listAdapter.getItem(position);
                Intent intent = new Intent(activity, ProductDetailActivity_.class);
                intent.putExtra("product", product);
                activity.startActivityForResult(intent, 40000);
            }
        }
    }
}
