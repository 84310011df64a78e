package mn.slide.ubshop.shop;

import android.content.Intent;
import android.view.View;

/**
 * The all-shops toggle: a click opens the shops map.
 */
final class OpenMapsClickListener implements View.OnClickListener {
	final ShopAllActivity activity;
	OpenMapsClickListener(ShopAllActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ShopAllMapsActivity_.class));
	}
}
