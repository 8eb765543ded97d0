/*
 * Stand-in for Google Play services' com.google.android.gms.maps.model.BitmapDescriptor: the image
 * of a marker, a bitmap or a drawable resource (neither for the default pin), made by
 * BitmapDescriptorFactory.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
