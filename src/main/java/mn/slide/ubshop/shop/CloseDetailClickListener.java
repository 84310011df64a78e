/*
 * Closes the shop detail screen on click by finishing the activity passed in at construction.
 */
package mn.slide.ubshop.shop;

import android.view.View;

final class CloseDetailClickListener implements View.OnClickListener {
	final ShopDetailActivity activity;
	CloseDetailClickListener(ShopDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
