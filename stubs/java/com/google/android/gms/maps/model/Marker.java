/*
 * Stand-in for Google Play services' com.google.android.gms.maps.model.Marker: a marker placed on
 * a GoogleMap, made from the MarkerOptions given to addMarker.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final float rotation;

    /** Made by GoogleMap.addMarker, which keeps it. */
    public Marker(MarkerOptions options) {
        position = options.getPosition();
        rotation = options.getRotation();
    }

    public LatLng getPosition() {
        return position;
    }

    public float getRotation() {
        return rotation;
    }
}
