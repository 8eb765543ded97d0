/*
 * Exercises the map home screen: the drawer header, delivery zones, resolving the map centre or a
 * picked place to a favourite address, the address dialog, logout and drawer navigation. Tests
 * read MainActivity's map, favorite and address fields directly and call its click handlers. The
 * address lookup answers asynchronously after each camera move or picker result, so pan and pick
 * reset or watch state and poll with waitUntil. Each test signs in with its own email through
 * start.
 */
package com.pelviza.cliente.view.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.R;
import com.pelviza.cliente.model.entities.Card;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Favorites.Favorite;
import com.pelviza.cliente.model.entities.Invoice;
import com.pelviza.cliente.model.entities.Order;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * Signs in before building the activity, so its create step finds a client to show in the
     * drawer header.
     */
    private MainActivity start(String email) {
        signIn("Luis Pérez", email);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Pans the map to a point and waits for the favourite the app resolves there. */
    private Favorite pan(MainActivity activity, double latitude, double longitude) {
        // Clearing favorite first makes the wait end on the favourite for this move, not a stale
        // one from an earlier move.
        activity.favorite = null;
        activity.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        waitUntil(() -> activity.favorite != null);
        return activity.favorite;
    }

    /** Picks a place and waits until the address label shows it as given (a pick searches twice). */
    private Favorite pick(MainActivity activity, String place, String shown) {
        activity.onClickAddress(null);
        // This is the picker intent the handler started. Feeding a result back for it acts as the
        // user choosing a place at -12.0553, -77.0803.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                PlacePicker.putPlace(new Intent(), place, new LatLng(-12.0553, -77.0803)));
        // Polls until the label equals the expected text, so an intermediate label doesn't end the
        // wait early.
        waitUntil(() -> address(activity).equals(shown));
        return activity.favorite;
    }

    private static String address(MainActivity activity) {
        return text(activity, R.id.tv_address);
    }

    private static boolean nextEnabled(MainActivity activity) {
        return activity.findViewById(R.id.btn_next).isEnabled();
    }

    @Test
    public void showsClientVersionZonesAndSubscribesTheTopic() {
        MainActivity activity = start("luis.main@example.com");
        View header = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Luis Pérez", text(header, R.id.tv_user));
        assertEquals("luis.main@example.com", text(header, R.id.tv_email));
        assertEquals("v. 1.0", text(activity, R.id.tv_version));
        // Zones arrive asynchronously. Two polygons are expected, and the second one's third
        // vertex lies at latitude -12.165.
        waitUntil(() -> activity.map.getPolygons().size() == 2);
        assertEquals(-12.165, activity.map.getPolygons().get(1).getPoints().get(2).latitude, 0);
        // The subscription to the "AllClientRegister" topic is checked on the FirebaseMessaging
        // instance.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("AllClientRegister"));
    }

    @Test
    public void panningIntoAZoneShowsTheAddressAndEnablesNext() {
        MainActivity activity = start("pan.in@example.com");
        assertEquals("SU001", pan(activity, -12.0553, -77.0803).getIdBranch());
        // The label is the street line, a newline, then the district, e.g. "Av. Venezuela
        // 1850\nLima".
        assertTrue(address(activity).matches("Av\\. Venezuela \\d+\nLima"));
        assertTrue(nextEnabled(activity));
    }

    @Test
    public void panningOutsideEveryZoneKeepsNextOff() {
        MainActivity activity = start("pan.out@example.com");
        // Outside every zone a favourite still arrives, but with an empty branch id, and the
        // out-of-range dialog is shown.
        assertEquals("", pan(activity, -12.3, -77.0).getIdBranch());
        assertFalse(nextEnabled(activity));
        assertEquals("Fuera de rango de atención", text(ShadowDialog.getLatestDialog(), R.id.alertTitle));
    }

    @Test
    public void zoneLookupTakesTheFirstZoneThatHoldsThePoint() {
        MainActivity activity = start("zones@example.com");
        // This point is expected to resolve to SU001, the first zone holding it, as the test name
        // states.
        assertEquals("SU001", pan(activity, -12.1025, -77.035).getIdBranch());
        // A point in the Surco zone yields both its branch id SU002 and its branch name.
        Favorite surco = pan(activity, -12.1105, -76.9900);
        assertEquals("SU002", surco.getIdBranch());
        assertEquals("Local Surco", surco.getBranch());
    }

    @Test
    public void myLocationMovesTheCameraThere() {
        // The permission is granted before the activity starts, so the location request is
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = start("located@example.com");
        // Runs the main-thread work pending from setup before the last known GPS fix is planted.
        shadowOf(Looper.getMainLooper()).idle();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-12.0760);
        location.setLongitude(-77.0665);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // Cleared so the wait below ends on the favourite resolved for the located position.
        activity.favorite = null;
        activity.onClickLocation(null);
        waitUntil(() -> activity.favorite != null);
        assertEquals(-12.0760, activity.map.getCameraPosition().target.latitude, 1e-9);
        assertTrue(address(activity).startsWith("Av. Sucre "));
    }

    @Test
    public void myLocationWithoutThePermissionLeavesTheMap() {
        MainActivity activity = start("unlocated@example.com");
        activity.onClickLocation(null);
        // Without the permission the camera keeps its default target at latitude 0.
        assertEquals(0.0, activity.map.getCameraPosition().target.latitude, 0.0);
    }

    /** The picked name is split at its comma, trimmed, and a district with a postcode loses it. */
    @Test
    public void pickedPlaceIsSplitLocallyCuttingOnlyAPostcode() {
        MainActivity activity = start("picked@example.com");
        // The comma splits street from district, and "15001" is cut from the district.
        // activity.address is expected to be empty after a pick.
        Favorite favorite = pick(activity, "Jr. Huallaga 320, Cercado de Lima 15001", "Jr. Huallaga 320\nCercado de Lima");
        assertEquals("SU001", favorite.getIdBranch());
        assertEquals("", activity.address);
        // Spaces around each part are trimmed: " Calle Los Pinos 250 " becomes "Calle Los Pinos
        // 250".
        pick(activity, " Calle Los Pinos 250 ,  San Borja ", "Calle Los Pinos 250\nSan Borja");
        // A single trailing digit is not taken as a postcode, so "Ate 1" stays whole.
        pick(activity, "Av. Grau 100, Ate 1", "Av. Grau 100\nAte 1");
        // With no comma, the whole name becomes the street and the district line is empty.
        pick(activity, "Parque Kennedy", "Parque Kennedy\n");
    }

    @Test
    public void noNetworkShowsTheRedMessage() {
        MainActivity activity = start("offline@example.com");
        offline();
        activity.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(-12.0553, -77.0803)));
        // With no network, the lookup after the camera move writes the error text into the address
        // label in red (#F80000), and Next stays off.
        waitUntil(() -> address(activity).startsWith("La red no esta disponible"));
        assertEquals(Color.parseColor("#F80000"), ((TextView) activity.findViewById(R.id.tv_address)).getCurrentTextColor());
        assertFalse(nextEnabled(activity));
    }

    @Test
    public void addressDialogChecksEachFieldThenOpensTheOrder() {
        MainActivity activity = start("dialog@example.com");
        pan(activity, -12.0553, -77.0803);
        String label = address(activity);
        activity.onClickNext();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText address = dialog.findViewById(R.id.et_address);
        EditText reference = dialog.findViewById(R.id.et_reference);
        EditText name = dialog.findViewById(R.id.et_favorite_name);
        // The dialog opens prefilled with the address resolved by the pan.
        assertEquals(activity.favorite.getAddress(), address.getText().toString());
        address.setText("");
        // Ticking the favourite box makes the name field required as well, so all three errors
        // appear at once.
        dialog.findViewById(R.id.cb_add_favorite).performClick();
        dialog.findViewById(R.id.btn_accept).performClick();
        assertEquals("Ingresa la dirección de tu pedido", address.getError().toString());
        assertEquals("Ingresa la referencia de tu pedido", reference.getError().toString());
        assertEquals("Ingresa nombre de dirección favorita", name.getError().toString());
        // A rejected form leaves the map label unchanged and starts no screen.
        assertEquals(label, address(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        address.setText("Av. Venezuela 1850");
        reference.setText("Frente al parque");
        name.setText("Casa");
        dialog.findViewById(R.id.btn_accept).performClick();
        Favorite favorite = ((Order) started(activity, ProductActivity.class).getSerializableExtra("order")).getFavorite();
        assertEquals("Av. Venezuela 1850", favorite.getAddress());
        assertEquals("Frente al parque", favorite.getReference());
        assertEquals("Casa", favorite.getFavoriteName());
        // The branch from the earlier pan survives the edited address.
        assertEquals("SU001", favorite.getIdBranch());
    }

    @Test
    public void logoutDeletesTheSessionAndReturnsToWelcome() {
        MainActivity activity = start("logout@example.com");
        // A stored card gives logout something to delete besides the client.
        new Card("Visa", "411111******1111", "crd_1", "").save();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(R.id.logout, 0);
        accept(ShadowDialog.getLatestDialog());
        // Counts are never negative, so a zero sum means each of the three tables is empty.
        assertEquals(0, Client.count(Client.class) + Card.count(Card.class) + Invoice.count(Invoice.class));
        // FLAG_ACTIVITY_CLEAR_TASK clears the task, so the back stack holding this screen is gone.
        assertTrue((started(activity, WelcomeActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void drawerScreensGetAnEmptyFavouriteBeforeAnyAddress() {
        MainActivity activity = start("early@example.com");
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(R.id.promotion, 0);
        Favorite favorite = (Favorite) started(activity, PromotionActivity.class).getSerializableExtra("favorite");
        // Before any pan the screen still sends a Favorite, with an empty branch id.
        assertEquals("", favorite.getIdBranch());
    }
}
