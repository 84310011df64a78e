/*
 * Closes the product picker screen by calling finish on it when its view is tapped, without
 * setting a result here.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class ChooseProductCloseListener implements View.OnClickListener {
	final ChooseProductActivity activity;

	ChooseProductCloseListener(ChooseProductActivity chooseproductactivity) {
		activity = chooseproductactivity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
