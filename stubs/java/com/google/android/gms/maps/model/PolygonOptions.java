/*
 * Stand-in for Google Play services' com.google.android.gms.maps.model.PolygonOptions: the points
 * of a polygon to add to a GoogleMap. Nothing is drawn, so colours and width are not kept.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {

    private final List<LatLng> points = new ArrayList<>();

    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        return this;
    }

    public PolygonOptions fillColor(int color) {
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        return this;
    }

    List<LatLng> getPoints() {
        return points;
    }
}
