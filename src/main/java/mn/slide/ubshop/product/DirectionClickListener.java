/*
 * Forwards a tap on its view to openGoogleNavigation on the owning detail header, which is fixed
 * at construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class DirectionClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	DirectionClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.openGoogleNavigation();
	}
}
