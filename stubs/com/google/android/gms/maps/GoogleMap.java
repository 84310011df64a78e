// Stand-in for Google Maps' GoogleMap of the getMap() era (no registry serves it). A map renderer is
// not rebuilt: the map keeps its markers, camera, map type and settings, and shows them as text on
// the fragment's plain view; a tap on that view reports the camera target to the OnMapClickListener.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom;
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapClickListener clickListener;
    private final TextView view;

    GoogleMap(TextView view) {
        this.view = view;
        // As in Google Maps, disabled gestures do not stop taps from reaching the OnMapClickListener.
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onMapClick(target);
            }
        });
        show();
    }

    public void clear() {
        markers.clear();
        show();
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        show();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        show();
        return marker;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setMapType(int type) {
        mapType = type;
        show();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    private void show() {
        StringBuilder text = new StringBuilder(mapType == MAP_TYPE_SATELLITE ? "satellite " : "map ")
                .append(target).append(" zoom ").append(zoom);
        for (Marker marker : markers) {
            text.append('\n').append(marker);
        }
        view.setText(text);
    }
}
