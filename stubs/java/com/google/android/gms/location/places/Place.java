/*
 * Stand-in for Google Play services' com.google.android.gms.location.places.Place: a place picked
 * with PlacePicker, by name and position.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    CharSequence getName();

    LatLng getLatLng();
}
