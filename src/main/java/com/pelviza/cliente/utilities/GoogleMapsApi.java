package com.pelviza.cliente.utilities;

/**
 * Base of the Google web services that the app calls by URL (geocoding, distance matrix): the
 * setting constant.GOOGLE_MAPS_API (system property) or CONSTANT_GOOGLE_MAPS_API (environment),
 * else Google's own.
 */
public final class GoogleMapsApi {

    public static String base() {
        String base = System.getProperty("constant.GOOGLE_MAPS_API", System.getenv("CONSTANT_GOOGLE_MAPS_API"));
        return base != null ? base : "https://maps.googleapis.com/";
    }
}
