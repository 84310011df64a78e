/*
 * Switches the location map to the satellite map type from the floating action menu, closing the
 * menu first.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

final class SatelliteMapClickListener implements View.OnClickListener{

    final LocationActivity activity;

    SatelliteMapClickListener(LocationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.actionMenu.close(true);
        // If the map is not yet set, only the menu closes.
        if (activity.map != null) {
            activity.map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
    }
}
