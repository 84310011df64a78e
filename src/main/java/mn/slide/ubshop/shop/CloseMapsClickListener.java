/*
 * Closes the all-shops map screen on click by finishing the activity passed in at construction.
 */
package mn.slide.ubshop.shop;

import android.view.View;

final class CloseMapsClickListener implements View.OnClickListener {
	final ShopAllMapsActivity activity;
	CloseMapsClickListener(ShopAllMapsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}	
}
