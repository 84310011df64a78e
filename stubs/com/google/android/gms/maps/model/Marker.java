// Stand-in for Google Maps' Marker: a marker that a GoogleMap holds.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return (title == null ? "marker" : title) + " " + position;
    }
}
