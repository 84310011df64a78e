/*
 * Forwards a tap on its view to markSold on the owning detail header, fixed at construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class SoldClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	SoldClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.markSold();
	}
}
