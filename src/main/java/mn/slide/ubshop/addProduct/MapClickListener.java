/*
 * Any tap on the map opens LocationActivity for a result. The tapped coordinates are ignored, and
 * the result comes back to the activity under request code 20.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

final class MapClickListener implements GoogleMap.OnMapClickListener {
    final ProductAddActivity activity;

    MapClickListener(ProductAddActivity productAddActivity) {
        activity = productAddActivity;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        Intent in = new Intent(activity, LocationActivity.class);
        activity.startActivityForResult(in, 20);
    }
}
