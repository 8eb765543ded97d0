/*
 * Stand-in for Google Play services' com.google.android.gms.maps.UiSettings: the map's own
 * controls, here whether the my-location button is shown.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
