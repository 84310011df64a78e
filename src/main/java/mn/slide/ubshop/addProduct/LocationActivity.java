/*
 * Lets the user pick a point on a Google map and hands it back to the calling activity. onCreate
 * sets up the toolbar and buttons and requests the map asynchronously. onMapReady stores the map,
 * centres it on defaultLat/defaultLng at zoom 16 and registers the activity for clicks, so each
 * tap moves the single marker. requestUserLocation can move the marker to the device's last known
 * position, and onBackPressed puts the marker's coordinates into the result. Location updates
 * registered in requestUserLocation are removed in onDestroy.
 */
package mn.slide.ubshop.addProduct;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import mn.slide.ubshop.R;

public class LocationActivity extends AppCompatActivity implements LocationListener, GoogleMap.OnMapClickListener, OnMapReadyCallback {

    private Toolbar toolbar;
    FloatingActionMenu actionMenu;

    /**
     * Initial camera target; requestUserLocation overwrites both values whenever it finds a last
     * known fix.
     */
    private double defaultLat = 47.91881;
    private double defaultLng = 106.91764;

    GoogleMap map;
    /**
     * The single chosen point: null until a tap or a location fix places it, and read by
     * onBackPressed.
     */
    Marker marker;
    Location lastLocation;

    /**
     * Chooses one provider and places the marker from its cached fix. With GPS off and network on,
     * the network branch runs; with both on, the network branch also runs and the GPS branch is
     * never reached.
     */
    final void requestUserLocation() {
        boolean isGpsProviderEnabled = false;
        boolean isNetworkProviderEnabled = false;
        LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Each provider check is wrapped on its own, so a failure counts as disabled and the other
        // check still runs.
        try {
            isGpsProviderEnabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        try {
            isNetworkProviderEnabled = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }

        // With both providers off, a dialog is shown whose positive button is handled by
        // LocationSettingsOpener, and the marker is left alone.
        if (!isGpsProviderEnabled && !isNetworkProviderEnabled) {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                    .content("Та location service асаах уу")
                    .positiveText(R.string.yes)
                    .negativeText(R.string.no)
                    .onPositive(new LocationSettingsOpener(this))
                    .show();
        } else {
            //Location deh gps componentiig shalgaj baina
            try {
                if (isNetworkProviderEnabled) {
                    // Stops with a message only when fine and coarse permission are both denied;
                    // either one granted is enough to continue.
                    if (ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                                .content("Та өөрийн байршлыг өгөх эрх өгөөгүй байна")
                                .positiveText(R.string.ok)
                                .show();
                    } else {
                        // Registers for updates every 1 ms or 1 m, then reads the cached fix right
                        // away; the marker is placed from that fix, not from onLocationChanged.
                        service.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1L, 1.0f, this);
                        lastLocation = service.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        if (lastLocation != null) {
                            defaultLat = lastLocation.getLatitude();
                            defaultLng = lastLocation.getLongitude();
                            // Clearing first leaves exactly one marker on the map.
                            map.clear();
                            MarkerOptions markerOptions = new MarkerOptions()
                                    .position(new LatLng(defaultLat, defaultLng))
                                    .title("Үл хөдлөхийн байршил")
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.places_google));
                            marker = map.addMarker(markerOptions);
                            // Uses the same zoom 16 as onMapReady.
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLat, defaultLng), 16f));
                        } else {
                            // With no cached fix nothing moves; only a short toast is shown.
                            Toast.makeText(this, "Байршлыг тодорхойлж байна", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (isGpsProviderEnabled) {
                    lastLocation = null;
                    if (ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                                .content("Та өөрийн байршлыг өгөх эрх өгөөгүй байна")
                                .positiveText(R.string.ok)
                                .show();
                    } else {
                        // Same flow as the network branch, using the GPS provider.
                        service.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1L, 1.0f, this);
                        lastLocation = service.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                        if (lastLocation != null) {
                            defaultLat = lastLocation.getLatitude();
                            defaultLng = lastLocation.getLongitude();
                            map.clear();
                            MarkerOptions markerOptions = new MarkerOptions()
                                    .position(new LatLng(defaultLat, defaultLng))
                                    .title("Үл хөдлөхийн байршил")
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.places_google));
                            marker = map.addMarker(markerOptions);
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLat, defaultLng), 16f));
                        } else {
                            Toast.makeText(this, "Байршлыг тодорхойлж байна", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception exc) {
                // Any exception in either branch is only printed, and marker and camera keep
                // whatever state they reached.
                exc.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        actionMenu = (FloatingActionMenu) findViewById(R.id.actionButton);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.chooselocation);
        toolbar.setNavigationOnClickListener(new LocationSaveClickListener(this));
        findViewById(R.id.done).setOnClickListener(new LocationConfirmClickListener(this));
        findViewById(R.id.satelliteBtn).setOnClickListener(new SatelliteMapClickListener(this));
        findViewById(R.id.simpleBtn).setOnClickListener(new NormalMapClickListener(this));
        findViewById(R.id.mylocationBtn).setOnClickListener(new LocationRefreshClickListener(this));
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onBackPressed() {
        // Return the chosen marker position to the caller, if any
        if (marker != null) {
            // Without a marker no result is set, so the caller gets the default RESULT_CANCELED.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("lat", marker.getPosition().latitude);
            returnIntent.putExtra("lng", marker.getPosition().longitude);
            setResult(RESULT_OK, returnIntent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Each tap replaces any earlier marker, since clear removes everything drawn on the map.
        map.clear();
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(latLng.latitude, latLng.longitude))
                .title("Үл хөдлөхийн байршил")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.places_google));
        marker = map.addMarker(markerOptions);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only the first map delivered is kept; later calls leave map and its click listener
        // unchanged.
        if (map == null) {
            map = googleMap;
            if (map != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLat, defaultLng), 16f));
                map.setOnMapClickListener(this);
            }
        }
    }
}
