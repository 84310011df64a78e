/*
 * Forwards a tap on its view to openReport on the owning detail header, which is fixed at
 * construction.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class SendReportClickListener implements View.OnClickListener {
	final ProductDetailHeader header;

	SendReportClickListener(ProductDetailHeader parent) {
		header = parent;
	}

	public final void onClick(View v) {
		header.openReport();
	}
}
