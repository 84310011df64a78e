/*
 * Forwards a tap on its view to removeFromWishlist on the owning detail header, which is fixed at
 * construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class RemoveWishClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	RemoveWishClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.removeFromWishlist();
	}
}
