/*
 * Forwards a tap on its view to openChangeProduct on the owning detail header, which is fixed at
 * construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class ChangeClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	ChangeClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.openChangeProduct();
	}
}
