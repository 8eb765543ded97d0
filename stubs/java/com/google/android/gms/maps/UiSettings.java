/*
 * Stand-in for Google Play services' com.google.android.gms.maps.UiSettings: the map's own
 * controls. Nothing is drawn, so no setting is kept.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
