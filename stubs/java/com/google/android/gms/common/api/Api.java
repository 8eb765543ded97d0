/*
 * Stand-in for Google Play services' com.google.android.gms.common.api.Api: a key naming one API
 * (sign-in, location) that a GoogleApiClient is built with; O is the type of its options.
 */
package com.google.android.gms.common.api;

public final class Api<O> {
}
