/*
 * Starts PermissionActivity, grants every permission it asked for and reports the grant back to
 * it. It then builds each screen that the previous one started, in turn, until a screen starts
 * none. On each screen, the visible views are walked depth-first and their texts and tick states
 * are printed.
 */
package com.pelviza.cliente;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelviza.cliente.view.activities.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does (README: the start command): the launcher activity starts, the
 * user grants the location permissions, and the app goes on; it prints each screen and its texts.
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        show(activity);
        // The permissions come from the activity's last request, so the grant matches whatever it
        // asked for.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        System.out.println("The user grants: " + String.join(", ", asked));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // One PERMISSION_GRANTED entry per asked permission, in the same order, as
        // onRequestPermissionsResult expects.
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(1, asked, granted);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Stops when no screen was started, or when the started intent names no component.
        while (next != null && next.getComponent() != null) {
            // The started intent is reused so its extras reach the new screen.
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            // A condition that is already true makes waitUntil idle the main looper just once,
            // running what the new screen posted.
            waitUntil(() -> true);
            show(controller.get());
            next = shadowOf(controller.get()).getNextStartedActivity();
        }
    }

    private static void show(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so nothing below it is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Checked before TextView because a CompoundButton is also a TextView; this branch prints
        // its tick state instead of its label.
        if (view instanceof CompoundButton) {
            System.out.println("  " + view.getClass().getSimpleName() + (((CompoundButton) view).isChecked() ? " (ticked)" : " (not ticked)"));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
