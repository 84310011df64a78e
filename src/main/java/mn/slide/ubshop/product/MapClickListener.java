/*
 * Forwards a tap on its view to openMapLocation on the owning detail header, which is fixed at
 * construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class MapClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	MapClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.openMapLocation();
	}
}
