/*
 * Opens the product detail screen for a tapped wish list row. The ProductRecent at that position
 * in listAdapter supplies its product under the "product" extra, and the screen is started for a
 * result.
 */
package mn.slide.ubshop.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.model.ProductRecent;
import mn.slide.ubshop.product.ProductDetailActivity_;
import mn.slide.ubshop.view.ItemClickSupport;

final class WishListItemClickListener implements
		ItemClickSupport.OnItemClickListener {
	WishListItemClickListener(WishListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClicked(RecyclerView recyclerView, int position, View v) {
		ProductRecent item = activity.listAdapter.getItem(position);
		Intent intent = new Intent(activity, ProductDetailActivity_.class);
		intent.putExtra("product", item.getProduct());
		// Request code 10000 is how the activity recognises this result when it comes back in
		// onActivityResult.
		activity.startActivityForResult(intent, 10000);
	}
	final WishListActivity activity;
}
