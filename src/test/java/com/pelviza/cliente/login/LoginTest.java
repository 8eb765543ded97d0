/*
 * Drives the sign-in path under Robolectric. The launcher's permission screen hands over to the
 * welcome screen. That screen needs the terms checkbox before Google sign-in can start. Signing in
 * stores the client with an invoice row and opens the main screen. The shadows record requested
 * permissions and started activities, so each test inspects them after acting. The base class's
 * signIn reaches the signed-in state without the UI, which the name-splitting and stored-client
 * tests rely on.
 */
package com.pelviza.cliente.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.firebase.auth.FirebaseAuth;
import com.orm.query.Select;
import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.R;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Invoice;
import com.pelviza.cliente.view.activities.MainActivity;
import com.pelviza.cliente.view.activities.PermissionActivity;
import com.pelviza.cliente.view.activities.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void grantingBothLocationPermissionsOpensWelcome() {
        // The launcher intent is resolved from the manifest, so this also checks that the
        // permission screen is the entry point.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.pelviza.cliente");
        assertEquals(PermissionActivity.class.getName(), launcher.getComponent().getClassName());
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, launcher).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION}, asked.requestedPermissions);
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog

        // Permissions are granted in the shadow application before the callback runs, so any check
        // the activity makes afterwards sees both as granted. The callback is invoked by hand with
        // request code 1, the code asserted above.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(1, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        started(activity, WelcomeActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void googleWithoutTermsShowsTheTermsDialog() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(activity.findViewById(R.id.btn_login_gmail));
        assertEquals("Debe aceptar los Términos y Condiciones para iniciar sesión.", message());
        // A null intent means nothing was started, so the refusal comes before the Google chooser
        // is launched.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The last name takes the final two words of the display name, the first name the rest. */
    @Test
    public void signInRegistersAndStoresTheClientThenOpensMain() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(activity.findViewById(R.id.cb_terms_conditions));
        click(activity.findViewById(R.id.btn_login_gmail));
        // The intent returned here is the one receiveResult must be matched against.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", chooser.getAction());

        // The result carries a GoogleSignInAccount built in place, so the app receives the account
        // as if the chooser had returned it.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra(GoogleSignInApi.EXTRA_SIGN_IN_ACCOUNT,
                new GoogleSignInAccount("g-ana", "Ana Torres Díaz", "ana.login@example.com", "http://img/ana.png")));
        // Waiting for the activity to finish lets the registration complete before the database is
        // read below.
        waitUntil(activity::isFinishing);

        Client client = Select.from(Client.class).first();
        assertEquals("ana.login@example.com", client.getEmail());
        assertEquals("Ana", client.getFirstName());
        assertEquals("Torres Díaz", client.getLastName());
        // The stored uid must match the Firebase user signed in by this flow.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), client.getUid());
        assertEquals("http://img/ana.png", client.getPhotoUrl());
        // An Invoice row is created alongside the client.
        assertNotNull(Select.from(Invoice.class).first());
        started(activity, MainActivity.class);
    }

    /** A single word is the first name alone; past five words the last two are the last name. */
    @Test
    public void oneWordAndSixWordNamesAreSplitToo() {
        Client cher = signIn("Cher", "cher.login@example.com");
        // Joining with "/" makes an empty last name visible: a one-word name yields "Cher/".
        assertEquals("Cher/", cher.getFirstName() + "/" + cher.getLastName());
        Client rosa = signIn("Ana Maria Luisa Rosa Torres Diaz", "rosa.login@example.com");
        // With six words, the first four form the first name.
        assertEquals("Ana Maria Luisa Rosa/Torres Diaz", rosa.getFirstName() + "/" + rosa.getLastName());
    }

    @Test
    public void aStoredClientGoesStraightToMain() {
        signIn("Luis Rojas", "luis.login@example.com");
        // Because signIn already stored a client, the welcome screen finishes during setup and
        // starts MainActivity without any click.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        started(activity, MainActivity.class);
    }
}
