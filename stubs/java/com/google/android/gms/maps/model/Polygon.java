/*
 * Stand-in for Google Play services' com.google.android.gms.maps.model.Polygon: a polygon drawn
 * on a GoogleMap, made from the PolygonOptions given to addPolygon.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final List<LatLng> points;

    /** Made by GoogleMap.addPolygon, which keeps it. */
    public Polygon(PolygonOptions options) {
        points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }
}
