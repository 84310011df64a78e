/*
 * Forwards a tap on its view to openFacebookComments on the owning detail header, which is fixed
 * at construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	CommentClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.openFacebookComments();
	}
}
