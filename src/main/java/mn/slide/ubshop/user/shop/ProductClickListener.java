/*
 * Handles a tap on a product row by taking the Product at that position from listAdapter and
 * opening ProductDetailActivity_ with it in the "product" extra.
 */
package mn.slide.ubshop.user.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.product.ProductDetailActivity_;
import mn.slide.ubshop.view.ItemClickSupport;

final class ProductClickListener implements ItemClickSupport.OnItemClickListener {
	final ShopProductActivity activity;

	ProductClickListener(ShopProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClicked(final RecyclerView recyclerView, final int position, final View v) {
		// get selected product
		final Product product = activity.listAdapter.getItem(position);
		final Intent i = new Intent(activity, ProductDetailActivity_.class);
	    i.putExtra("product", product);
	    // Starting for a result with request code 10000 lets the activity's result handler tell
	    // this return apart from others.
	    activity.startActivityForResult(i, 10000);
	}
}
