/*
 * Forwards a tap on its view to openSellerDetail on the owning detail header, which is fixed at
 * construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class UserClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	UserClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.openSellerDetail();
	}
}
