/*
 * Collapses the picker's action menu and switches its map to normal view; while the map is null,
 * only the menu collapses.
 */
package mn.slide.ubshop.user.shop;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

final class NormalMapClickListener implements View.OnClickListener {
	final ChooseLocationActivity activity;

	NormalMapClickListener(final ChooseLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.actionMenu.collapse();

		// try to set normal map on the screen
		if (activity.map != null) {
			activity.map
					.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}
	}
}
