/*
 * Forwards a tap on the header's remove-gift view to openRemoveGift on that header, which is fixed
 * at construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class HeaderRemoveGiftClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	HeaderRemoveGiftClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.openRemoveGift();
	}
}
