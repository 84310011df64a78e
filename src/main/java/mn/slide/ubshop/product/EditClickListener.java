/*
 * Forwards a tap on its view to openEditProduct on the owning detail header, which is fixed at
 * construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class EditClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	EditClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.openEditProduct();
	}
}
