/*
 * Forwards a tap on its view to confirmDelete on the owning detail header, which is fixed at
 * construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	DeleteClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.confirmDelete();
	}
}
