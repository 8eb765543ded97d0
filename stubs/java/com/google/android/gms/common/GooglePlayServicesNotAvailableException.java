/*
 * Stand-in for Google Play services' GooglePlayServicesNotAvailableException, declared by
 * PlacePicker.IntentBuilder.build. The stand-in services are always there, so it is never thrown.
 */
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
}
