/*
 * Receives location updates and writes each fix's latitude and longitude to the log under the tag
 * "location". The provider and status callbacks have empty bodies.
 */
package mn.slide.ubshop.shop;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

final class LocationLogListener implements LocationListener {
	final ShopAllMapsActivity activity;
	LocationLogListener(ShopAllMapsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLocationChanged(Location loc) {
		// Latitude and longitude are separated by one space; for example, a fix at 47.92, 106.91
		// logs "47.92 106.91".
		Log.e("location", loc.getLatitude() + " " + loc.getLongitude());
	}
	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
