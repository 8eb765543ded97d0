/*
 * Stand-in for Google Play services' com.google.android.gms.maps.model.MarkerOptions: position,
 * icon and rotation of a marker to add to a GoogleMap. Nothing is drawn, so the icon is not kept.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private float rotation;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor iconDescriptor) {
        return this;
    }

    public MarkerOptions rotation(float degrees) {
        rotation = degrees;
        return this;
    }

    LatLng getPosition() {
        return position;
    }

    float getRotation() {
        return rotation;
    }
}
