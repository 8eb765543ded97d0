/*
 * Stand-in for Google Play services' com.google.android.gms.location.places.ui.PlacePicker. The
 * picker is played by whoever answers the intent from IntentBuilder.build (a user, a run or a
 * test): it puts the picked place in the result intent with putPlace, and getPlace reads it back.
 * An error result may carry an int extra "status" (a Status code) for getStatus.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class PlacePicker {

    /** The result code of a picker that ended with an error. */
    public static final int RESULT_ERROR = 2;
    private static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    /** The bounds the picker opens on: south-west latitude and longitude, north-east latitude and longitude. */
    private static final String EXTRA_BOUNDS = "latlng_bounds";
    private static final String EXTRA_NAME = "selected_place_name";
    private static final String EXTRA_LATITUDE = "selected_place_latitude";
    private static final String EXTRA_LONGITUDE = "selected_place_longitude";
    private static final String EXTRA_STATUS = "status";
    /** CommonStatusCodes.ERROR, for an error result without a status. */
    private static final int ERROR = 13;

    private PlacePicker() {
    }

    /** Puts the picked place in a result intent, as the picker does; returns data. */
    public static Intent putPlace(Intent data, CharSequence name, LatLng latLng) {
        return data.putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_LATITUDE, latLng.latitude)
                .putExtra(EXTRA_LONGITUDE, latLng.longitude);
    }

    /** The place in the result intent, or null when it holds none. */
    public static Place getPlace(Context context, Intent data) {
        if (!data.hasExtra(EXTRA_LATITUDE)) {
            return null;
        }
        final CharSequence name = data.getCharSequenceExtra(EXTRA_NAME);
        final LatLng latLng = new LatLng(data.getDoubleExtra(EXTRA_LATITUDE, 0),
                data.getDoubleExtra(EXTRA_LONGITUDE, 0));
        return new Place() {
            @Override
            public CharSequence getName() {
                return name;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static Status getStatus(Context context, Intent data) {
        return new Status(data.getIntExtra(EXTRA_STATUS, ERROR));
    }

    public static class IntentBuilder {

        private LatLngBounds bounds;

        public IntentBuilder() {
        }

        public IntentBuilder setLatLngBounds(LatLngBounds latLngBounds) {
            bounds = latLngBounds;
            return this;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(ACTION_PICK_PLACE);
            if (bounds != null) {
                intent.putExtra(EXTRA_BOUNDS, new double[] {bounds.southwest.latitude,
                        bounds.southwest.longitude, bounds.northeast.latitude, bounds.northeast.longitude});
            }
            return intent;
        }
    }
}
