/*
 * Forwards a tap on its view to openChooseGift on the detail header it was built with, and keeps
 * no other state.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class AddGiftClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	AddGiftClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.openChooseGift();
	}
}
