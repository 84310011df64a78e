/*
 * Opens the product detail screen for a tapped row: it takes the ProductRecent at that position
 * from the list adapter, puts its product under the "product" extra and starts
 * ProductDetailActivity_ with request code 10000, which comes back to RecentListActivity's result
 * handler.
 */
package mn.slide.ubshop.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.model.ProductRecent;
import mn.slide.ubshop.product.ProductDetailActivity_;
import mn.slide.ubshop.view.ItemClickSupport;

final class RecentItemClickListener implements ItemClickSupport.OnItemClickListener {
    final RecentListActivity activity;

    RecentItemClickListener(RecentListActivity recentListActivity) {
        this.activity = recentListActivity;
    }

    @Override
    public final void onItemClicked(RecyclerView view, int position, View v) {
        ProductRecent recent = this.activity.listAdapter.getItem(position);
        Intent intent = new Intent(this.activity, ProductDetailActivity_.class);
        intent.putExtra("product", recent.getProduct());
        this.activity.startActivityForResult(intent, 10000);
    }
}
