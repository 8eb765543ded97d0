/*
 * Stand-in for Firebase's com.google.firebase.iid.InstanceIdResult: the token this app instance is
 * reached with by messaging.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
