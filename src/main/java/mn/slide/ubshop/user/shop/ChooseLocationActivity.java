/*
 * Lets the user pick a point on a Google map: each tap clears the map and drops one marker at the
 * tapped spot, which is kept in marker. The map is set up in onCreate and again on every onResume.
 * Each setup recentres the camera on a fixed point at zoom 12 and registers this activity as the
 * map click listener. The toolbar navigation, the done button and the two map-type buttons each
 * hand this activity to their own listener class.
 */
package mn.slide.ubshop.user.shop;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import mn.slide.ubshop.R;
import mn.slide.ubshop.parent.BaseActivity;

public class ChooseLocationActivity extends BaseActivity implements GoogleMap.OnMapClickListener {
    /**
     * Null until the map fragment returns a map; setupMap tries again on each call while it stays
     * null.
     */
    GoogleMap map;
    Marker marker;
    private Toolbar toolbar;
    FloatingActionsMenu actionMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mn.slide.ubshop.R.layout.activity_choose_location);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        actionMenu = (FloatingActionsMenu) findViewById(R.id.actionButton);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.choiceLocation));
        toolbar.setNavigationOnClickListener(new CloseChooseLocationListener(this));
        findViewById(R.id.done).setOnClickListener(new ChooseLocationConfirmListener(this));
        findViewById(R.id.satelliteBtn).setOnClickListener(new SatelliteMapClickListener(this));
        findViewById(R.id.simpleBtn).setOnClickListener(new NormalMapClickListener(this));
        setupMap();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Clearing first keeps at most one marker on the map, so tapping point A and then point B
        // leaves only B marked.
        map.clear();
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latLng.latitude, latLng.longitude))
                .title("Та байршилаа зөв сонгосноор өөртөө болон бусдад тусална.")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.places_google));
        marker = map.addMarker(markerOptions);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupMap();
    }

    /**
     * Runs from both onCreate and onResume, and both branches do the same setup. A resume
     * therefore also moves the camera back to the default point, away from any marker the user
     * placed.
     */
    private void setupMap() {
        if (map == null) {
            map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            if (map != null) {
                map.setMyLocationEnabled(true);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(47.91881, 106.91764), 12));
                map.setOnMapClickListener(this);
            }
        } else {
            map.setMyLocationEnabled(true);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(47.91881, 106.91764), 12));
            map.setOnMapClickListener(this);
        }
    }
}
