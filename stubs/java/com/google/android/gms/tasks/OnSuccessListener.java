/*
 * Stand-in for Google Play services' com.google.android.gms.tasks.OnSuccessListener: called with
 * the result of a Task that succeeds.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
