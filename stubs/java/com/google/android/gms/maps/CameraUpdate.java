/*
 * Stand-in for Google Play services' com.google.android.gms.maps.CameraUpdate: a camera move made
 * by CameraUpdateFactory. It gives the new target (or keeps the current one), the new zoom (or
 * keeps the current one) and a zoom step.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    /** target null or zoom NaN keep the current value. */
    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition applyTo(CameraPosition current) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = (Float.isNaN(zoom) ? current.zoom : zoom) + zoomBy;
        return CameraPosition.fromLatLngZoom(newTarget, newZoom);
    }
}
