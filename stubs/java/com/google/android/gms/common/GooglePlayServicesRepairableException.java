/*
 * Stand-in for Google Play services' GooglePlayServicesRepairableException, declared by
 * PlacePicker.IntentBuilder.build. The stand-in services never need repair, so it is never thrown.
 */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
