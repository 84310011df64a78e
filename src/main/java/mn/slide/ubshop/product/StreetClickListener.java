/*
 * Forwards a tap on its view to openStreetView on the owning detail header, which is fixed at
 * construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class StreetClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	StreetClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.openStreetView();
	}
}
