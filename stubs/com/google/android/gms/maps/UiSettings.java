// Stand-in for Google Maps' UiSettings: which gestures the map view answers.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean scrollGestures = true;
    boolean otherGestures = true;

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
        otherGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }
}
