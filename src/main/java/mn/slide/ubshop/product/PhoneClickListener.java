/*
 * Forwards a tap on its view to showContactDialog on the owning detail header, which is fixed at
 * construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class PhoneClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	PhoneClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.showContactDialog();
	}
}
