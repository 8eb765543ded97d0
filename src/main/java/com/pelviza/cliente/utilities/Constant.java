/*
 * Exposes string values implemented in the native library that the static block loads on first use
 * of the class; TOKEN() supplies the URL that TokenRequester posts to.
 */
package com.pelviza.cliente.utilities;

public class Constant {
    public static final Boolean LOGGING_ENABLED = true;

    public static native String LOCAL();
    public static native String ZONA();
    public static native String CLIENTE();
    public static native String PRODUCT();
    public static native String ORDER();
    public static native String EMPLOYEE();
    public static native String TOKEN();
    public static native String SUNAT();
    public static native String A();
    public static native String B();

    static {
        System.loadLibrary("native-lib");
    }
}
