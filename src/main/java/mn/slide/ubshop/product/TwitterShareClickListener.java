/*
 * Forwards a tap on its view to shareOnTwitter on the owning detail header, which is fixed at
 * construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class TwitterShareClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	TwitterShareClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.shareOnTwitter();
	}
}
