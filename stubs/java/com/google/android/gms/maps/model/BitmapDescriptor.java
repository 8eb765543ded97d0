/*
 * Stand-in for Google Play services' com.google.android.gms.maps.model.BitmapDescriptor: the image
 * of a marker, made by BitmapDescriptorFactory. Nothing is drawn here, so it holds nothing.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
