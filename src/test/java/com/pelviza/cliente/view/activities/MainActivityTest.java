package com.pelviza.cliente.view.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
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

    private MainActivity start(String email) {
        registerClient("Luis", "Pérez", email);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Pans the map to a point and waits for the favourite the app resolves there. */
    private Favorite pan(MainActivity activity, double latitude, double longitude) {
        activity.favorite = null;
        MainActivity.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        waitUntil(() -> activity.favorite != null);
        return activity.favorite;
    }

    private Favorite pick(MainActivity activity, String place) {
        activity.favorite = null;
        activity.onClickAddress(null);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                PlacePicker.putPlace(new Intent(), place, new LatLng(-12.0553, -77.0803)));
        waitUntil(() -> activity.favorite != null);
        return activity.favorite;
    }

    private static String text(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_address)).getText().toString();
    }

    private static boolean nextEnabled(MainActivity activity) {
        return activity.findViewById(R.id.btn_next).isEnabled();
    }

    @Test
    public void showsClientVersionZonesAndSubscribesTheTopic() {
        MainActivity activity = start("luis.main@example.com");
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        assertEquals("Luis Pérez", ((TextView) navigation.getHeaderView(0).findViewById(R.id.tv_user)).getText().toString());
        assertEquals("luis.main@example.com", ((TextView) navigation.getHeaderView(0).findViewById(R.id.tv_email)).getText().toString());
        assertEquals("v. 1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        waitUntil(() -> MainActivity.map.getPolygons().size() == 2);
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("AllClientRegister"));
    }

    @Test
    public void panningIntoAZoneShowsTheAddressAndEnablesNext() {
        MainActivity activity = start("pan.in@example.com");
        assertEquals("SU001", pan(activity, -12.0553, -77.0803).getIdBranch());
        assertTrue(text(activity).matches("Av\\. Venezuela \\d+\nLima"));
        assertTrue(nextEnabled(activity));
    }

    @Test
    public void panningOutsideEveryZoneKeepsNextOff() {
        MainActivity activity = start("pan.out@example.com");
        assertEquals("", pan(activity, -12.3, -77.0).getIdBranch());
        assertFalse(nextEnabled(activity));
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
        assertEquals("Fuera de rango de atención", title.getText().toString());
    }

    @Test
    public void zoneLookupTakesTheFirstZoneThatHoldsThePoint() {
        MainActivity activity = start("zones@example.com");
        assertEquals("SU001", pan(activity, -12.1025, -77.035).getIdBranch());
        Favorite surco = pan(activity, -12.1105, -76.9900);
        assertEquals("SU002", surco.getIdBranch());
        assertEquals("Local Surco", surco.getBranch());
    }

    @Test
    public void myLocationMovesTheCameraThere() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = start("located@example.com");
        shadowOf(Looper.getMainLooper()).idle();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-12.0760);
        location.setLongitude(-77.0665);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        activity.favorite = null;
        activity.onClickLocation(null);
        waitUntil(() -> activity.favorite != null);
        assertEquals(-12.0760, MainActivity.map.getCameraPosition().target.latitude, 1e-9);
        assertTrue(text(activity).startsWith("Av. Sucre "));
    }

    @Test
    public void myLocationWithoutThePermissionLeavesTheMap() {
        MainActivity activity = start("unlocated@example.com");
        activity.onClickLocation(null);
        assertEquals(0.0, MainActivity.map.getCameraPosition().target.latitude, 0.0);
    }

    @Test
    public void pickedPlaceIsSplitLocally() {
        MainActivity activity = start("picked@example.com");
        Favorite favorite = pick(activity, "Jr. Huallaga 320, Cercado de Lima 15001");
        assertEquals("Jr. Huallaga 320\nCercado de Lima", text(activity));
        assertEquals("SU001", favorite.getIdBranch());
        assertEquals("", activity.address);
    }

    @Test
    public void addressSplitCutsOnlyAPostcode() {
        MainActivity activity = start("split@example.com");
        Favorite favorite = pick(activity, " Calle Los Pinos 250 ,  San Borja ");
        assertEquals("Calle Los Pinos 250", favorite.getAddress());
        assertEquals("San Borja", favorite.getDistrict());
    }

    @Test
    public void noNetworkShowsTheRedMessage() {
        MainActivity activity = start("offline@example.com");
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(-12.0553, -77.0803)));
        waitUntil(() -> text(activity).startsWith("La red no esta disponible"));
        assertEquals(Color.parseColor("#F80000"), ((TextView) activity.findViewById(R.id.tv_address)).getCurrentTextColor());
        assertFalse(nextEnabled(activity));
    }

    @Test
    public void addressDialogChecksEachFieldThenOpensTheOrder() {
        MainActivity activity = start("dialog@example.com");
        pan(activity, -12.0553, -77.0803);
        String label = text(activity);
        activity.onClickNext();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText address = dialog.findViewById(R.id.et_address);
        EditText reference = dialog.findViewById(R.id.et_reference);
        EditText name = dialog.findViewById(R.id.et_favorite_name);
        assertEquals(activity.favorite.getAddress(), address.getText().toString());
        address.setText("");
        dialog.findViewById(R.id.cb_add_favorite).performClick();
        dialog.findViewById(R.id.btn_accept).performClick();
        assertEquals("Ingresa la dirección de tu pedido", address.getError().toString());
        assertEquals("Ingresa la referencia de tu pedido", reference.getError().toString());
        assertEquals("Ingresa nombre de dirección favorita", name.getError().toString());
        assertEquals(label, text(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        address.setText("Av. Venezuela 1850");
        reference.setText("Frente al parque");
        name.setText("Casa");
        dialog.findViewById(R.id.btn_accept).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), started.getComponent().getClassName());
        Favorite favorite = ((Order) started.getSerializableExtra("order")).getFavorite();
        assertEquals("Av. Venezuela 1850", favorite.getAddress());
        assertEquals("Frente al parque", favorite.getReference());
        assertEquals("Casa", favorite.getFavoriteName());
        assertEquals("SU001", favorite.getIdBranch());
    }

    @Test
    public void logoutDeletesTheSessionAndReturnsToWelcome() {
        MainActivity activity = start("logout@example.com");
        new Card("Visa", "411111******1111", "crd_1", "").save();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(R.id.logout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Client.count(Client.class) + Card.count(Card.class) + Invoice.count(Invoice.class));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void drawerScreensGetAnEmptyFavouriteBeforeAnyAddress() {
        MainActivity activity = start("early@example.com");
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(R.id.promotion, 0);
        Favorite favorite = (Favorite) shadowOf(activity).getNextStartedActivity().getSerializableExtra("favorite");
        assertEquals("", favorite.getIdBranch());
    }
}
