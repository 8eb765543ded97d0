/*
 * Wraps activity launching so a subclass opens another screen in one call, either closing itself
 * afterwards or passing one serializable object as an intent extra.
 */
package com.pelviza.cliente.view.activities;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import java.io.Serializable;

public class BaseActivity extends AppCompatActivity {
    public final void navigateTo(Class<?> activityClass, boolean isFinish) {
        startActivity(new Intent(this, activityClass));
        if (isFinish)
            finish();
    }

    /**
     * The object must implement Serializable or the cast throws ClassCastException; a null object
     * starts the screen with no extra at all.
     */
    public final void navigateWithExtra(String parameter, Object object, Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        if (object != null)
            intent.putExtra(parameter, (Serializable) object);
        startActivity(intent);
    }
}
