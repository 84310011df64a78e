/*
 * Forwards a tap on its view to shareOnFacebook on the owning detail header, which is fixed at
 * construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class FacebookShareClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	FacebookShareClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.shareOnFacebook();
	}
}
