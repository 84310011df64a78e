/*
 * Opens a new ProductDetailActivity_ for a product tapped in the detail screen's product list,
 * passing the adapter item as the "product" extra. The new screen starts on top of the current one
 * without any intent flags.
 */
package mn.slide.ubshop.product;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.view.ItemClickSupport;

final class ProductItemClickListener implements ItemClickSupport.OnItemClickListener {

    final ProductDetailActivity activity;

    ProductItemClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClicked(RecyclerView recyclerView, int i, View view) {
        // Position 0 opens nothing; getItem is only called for positions from 1 up.
        if(i > 0) {
            Product product = activity.productListAdapter.getItem(i);
            Intent intent = new Intent(activity, ProductDetailActivity_.class);
            // The Product object itself travels in the intent, so the new screen receives the same
            // data the list showed.
            intent.putExtra("product", product);
            activity.startActivity(intent);
        }
    }
}
