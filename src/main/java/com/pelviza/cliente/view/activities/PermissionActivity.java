/*
 * Acts as a launch gate that runs before WelcomeActivity. onCreate decides whether the device
 * looks rooted. If it does and Constant.LOGGING_ENABLED is false, a non-cancelable dialog appears
 * whose two buttons both finish the activity. Otherwise, on Android M and later, it checks fine
 * and coarse location, requests the missing ones with request code 1 and waits for
 * onRequestPermissionsResult. Once both are granted, or straight away on older versions, it starts
 * WelcomeActivity and finishes itself.
 */
package com.pelviza.cliente.view.activities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.pelviza.cliente.R;
import com.pelviza.cliente.utilities.Constant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionActivity extends Activity {

    /**
     * Set in onCreate and also written by checkRoot as a side effect.
     */
    private boolean rooted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        // The three checks short-circuit from left to right: build tags containing "test-keys",
        // the Superuser.apk file, then trying to run su. So checkRoot runs only when the first two
        // are false.
        rooted = (Build.TAGS != null && Build.TAGS.contains("test-keys"))
                || new File("/system/app/Superuser.apk").exists()
                || checkRoot();

        // With logging enabled, a rooted device falls through to the normal permission path.
        if (rooted && !Constant.LOGGING_ENABLED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // message taken from the string resource
            builder.setMessage(R.string.root_privilege);
            builder
                    .setPositiveButton("ACEPTAR", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setCancelable(false).create().show();
        } else {
            // Runtime permissions exist only from M onward; earlier versions grant them at
            // install, so the check is skipped there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!checkLocationPermissions()) {
                    // Returning leaves the activity open while the request is shown;
                    // onRequestPermissionsResult carries the flow on.
                    return;
                }
            }

            startActivity(new Intent().setClass(this, WelcomeActivity.class));
            finish();
        }
    }

    /**
     * Counts a successful start of su as root and an IOException as not rooted. Any other
     * exception propagates to onCreate.
     */
    private boolean checkRoot() {
        try {
            Runtime.getRuntime().exec("su");
            rooted = true;
        } catch (IOException e) {
            rooted = false;
        }
        return rooted;
    }


    // Requests the location permissions that are not granted yet
    private boolean checkLocationPermissions() {
        int fineLocationPermisson = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermisson = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        // Collects only the missing permissions, so it holds 0, 1 or 2 entries. For example,
        // coarse granted and fine denied gives just ACCESS_FINE_LOCATION.
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (fineLocationPermisson != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (coarseLocationPermisson != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // Request code 1 must match the case in onRequestPermissionsResult. The method returns
            // false while a request is in flight and true when both permissions are already
            // granted.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Both entries start as granted, so a permission missing from the result because
                // it was not requested this time counts as granted.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);

                // Fill with results
                if (grantResults.length > 0) {
                    // Walks permissions and grantResults by the same index. When grantResults is
                    // empty, nothing below runs and the activity stays open.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for both location permissions
                    if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // Permissions granted, proceed
                        startActivity(new Intent().setClass(this, WelcomeActivity.class));
                        finish();
                    } else {
                        // The rationale check is false for both when the user has chosen not to be
                        // asked again, so asking again would not show a prompt. Instead a toast is
                        // shown and the activity finishes.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            Toast.makeText(this, "La aplicación necesita todos los permisos para su correcto funcionamiento", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            // The permissions can still be requested: explain and ask again
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {

                                        case DialogInterface.BUTTON_POSITIVE:
                                            // Runs the request again for only what is still
                                            // missing, which comes back to this method.
                                            checkLocationPermissions();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            finish();
                                            break;
                                    }
                                }
                            };

                            // Show dialog
                            new AlertDialog.Builder(this)
                                    .setMessage("La aplicación necesita todos los permisos para su correcto funcionamiento")
                                    .setPositiveButton("OK", listener)
                                    .setNegativeButton("Cancel", listener)
                                    .setCancelable(false)
                                    .create()
                                    .show();
                        }
                    }

                }
                break;
            default:
                break;
        }
    }


    /**
     * These lifecycle overrides only call through to super.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
