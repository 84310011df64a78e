/*
 * Screen showing a Google map with the user's location layer and one marker, plus GPS location
 * updates fed to a LocationLogListener. The map is taken from the layout's fragment in onCreate
 * and again in onResume while still null. The toolbar and location updates are set up by
 * setupToolbar, which the subclass calls once views are bound, and the updates are removed in
 * onDestroy.
 */
package mn.slide.ubshop.shop;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import mn.slide.ubshop.R;
import mn.slide.ubshop.parent.BaseActivity;

public class ShopAllMapsActivity extends BaseActivity {

    private GoogleMap map;
    private LocationManager locationManager;

    Toolbar toolbar;

    View hideableView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_all_maps);
        initMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initMap();
    }

    @Override
    protected void onDestroy() {
        // locationManager is set only by setupToolbar, so it may still be null here.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    private void initMap() {
        // map stays null until the fragment returns one, so onResume retries; once set, the marker
        // is not added again.
        if (map == null) {
            SupportMapFragment mapFrag =
                    (SupportMapFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.map);
            map = mapFrag.getMap();

            if (map != null) {
                map.setMyLocationEnabled(true);
                map.addMarker(new MarkerOptions()
                        .position(new LatLng(0, 0))
                        .title("Marker"));
            }
        }
    }

    /**
     * Kept in a field so onDestroy removes the same listener instance that was registered.
     */
    private final LocationListener locationListener = new LocationLogListener(this);

    final void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("\u0414\u044d\u043b\u0433\u04af\u04af\u0440\u04af\u04af\u0434\u0438\u0439\u043d \u0431\u0430\u0439\u0440\u0448\u0438\u043b");
        toolbar.setNavigationOnClickListener(new CloseMapsClickListener(this));

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Asks for GPS updates no more often than about every 10000 ms and only after 10 m of
        // movement.
        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                10000,
                10, locationListener);
    }
}
