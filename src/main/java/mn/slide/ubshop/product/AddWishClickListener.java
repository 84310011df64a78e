/*
 * Forwards a tap on its view to addToWishlist on the owning detail header, which is fixed at
 * construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class AddWishClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	AddWishClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.addToWishlist();
	}
}
