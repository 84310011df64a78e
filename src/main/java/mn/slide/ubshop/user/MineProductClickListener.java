/*
 * Opens the product detail screen for a tapped row of the user's product list. The Product from
 * listAdapter at that position travels as the intent extra "product".
 */
package mn.slide.ubshop.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.product.ProductDetailActivity_;
import mn.slide.ubshop.view.ItemClickSupport;

final class MineProductClickListener implements ItemClickSupport.OnItemClickListener {

    final MineProductActivity activity;

    MineProductClickListener(MineProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClicked(RecyclerView recyclerView, int position, View v) {
        Product product = activity.listAdapter.getItem(position);
        Intent intent = new Intent(activity, ProductDetailActivity_.class);
        intent.putExtra("product", product);
        // The detail screen is started for a result with request code 10000, so any result
        // handling in MineProductActivity must check for that same code.
        activity.startActivityForResult(intent, 10000);
    }
}
