/*
 * Forwards a tap on its view to showPurchaseDialog on the owning detail header, which is fixed at
 * construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class TopLinearClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	TopLinearClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.showPurchaseDialog();
	}
}
