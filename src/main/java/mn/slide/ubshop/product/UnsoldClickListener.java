/*
 * Forwards a tap on its view to markUnsold on the owning detail header, which is fixed at
 * construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class UnsoldClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	UnsoldClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.markUnsold();
	}
}
