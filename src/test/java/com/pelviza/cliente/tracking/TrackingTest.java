/*
 * Drives the order-tracking and rating screens under Robolectric against the `server` object
 * inherited from AppTest. Each test signs a new client in, places an order with Orders.place, and
 * opens the screen with the order's id in the "id_order" extra that withOrder builds. The tracking
 * test checks the driver's name, photo, two map markers and distance-time label, then waits in
 * real time for the markers to move. The rating tests set the stars, reason spinner and comment,
 * tap the button through qualify, and compare what the server stored.
 */
package com.pelviza.cliente.tracking;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.orm.query.Condition;
import com.orm.query.Select;
import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.R;
import com.pelviza.cliente.model.entities.Route;
import com.pelviza.cliente.view.activities.QualificationActivity;
import com.pelviza.cliente.view.activities.RouteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrackingTest extends AppTest {

    /**
     * Every screen here reads its order from the "id_order" int extra; the Intent targets the
     * given class in the Robolectric application.
     */
    private static Intent withOrder(Class<?> screen, int id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id_order", id);
    }

    @Test
    public void trackingShowsTheDriverAndRefreshesEveryTenSeconds() throws InterruptedException {
        int id = Orders.place(signIn("Tito Lazo", "tito.route@example.com"));
        ActivityController<RouteActivity> controller = Robolectric.buildActivity(RouteActivity.class, withOrder(RouteActivity.class, id)).setup();
        RouteActivity activity = controller.get();
        try {
            // A one-slot array lets the lambda, which may only capture effectively final locals,
            // hand the map back to the test.
            GoogleMap[] map = new GoogleMap[1];
            ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
            TextView time = activity.findViewById(R.id.tv_time);
            ImageView photo = activity.findViewById(R.id.cv_promotor);
            // Waits for the distance-time label to be filled before the photo and markers are
            // checked.
            waitUntil(() -> time.length() > 0);
            // Picasso hands a loaded photo over after a 200 ms delay on the looper clock.
            waitUntil(() -> {
                // Each poll moves the looper clock on by 100 ms, so the second poll is the
                // earliest that can see the photo.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Checking the class name, not just non-null, makes the wait end only on the
                // drawable Picasso hands over.
                return photo.getDrawable() != null && photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
            });

            // This is the Sugar ORM row the app stored for this order; its name, position and
            // angle are what the screen must show.
            Route route = Select.from(Route.class).where(Condition.prop("order_id").eq(id)).first();
            assertEquals(route.getName(), text(activity, R.id.tv_name));
            assertTrue(route.getName().length() > 0);
            List<Marker> markers = map[0].getMarkers();
            // Exactly two markers are expected. Index 0 follows the stored route in position and
            // rotation, and index 1 sits at latitude -12.0553.
            assertEquals(2, markers.size());
            assertEquals(route.getLatitude(), markers.get(0).getPosition().latitude, 1e-9);
            assertEquals(route.getAngle(), markers.get(0).getRotation(), 1e-3);
            assertEquals(-12.0553, markers.get(1).getPosition().latitude, 1e-9);
            // The label must read like "3.5 km - 12 mins" or "800 m - 1 min": a number, metres or
            // kilometres, then whole minutes with an optional plural. The text itself is the
            // failure message.
            assertTrue(time.getText().toString(), time.getText().toString().matches("[\\d.]+ k?m - \\d+ mins?"));

            // The refresh runs on a java.util.Timer, so it waits for real time, not the looper clock.
            Thread.sleep(9000);
            // Marker 0 leaving the stored latitude shows that a refresh replaced the first
            // position; the 9 s sleep plus polling covers a ten-second period.
            waitUntil(() -> map[0].getMarkers().get(0).getPosition().latitude != route.getLatitude());
        } finally {
            // This runs even when an assertion fails, so the activity's lifecycle is always ended
            // before the next test.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Signs a new client in, places an order and opens the rating screen for it; each test passes
     * its own email so orders don't mix.
     */
    private static QualificationActivity rating(String email) {
        int id = Orders.place(signIn("Lia Cruz", email));
        return Robolectric.buildActivity(QualificationActivity.class, withOrder(QualificationActivity.class, id)).setup().get();
    }

    /** Taps "Calificar", waits for the answer's dialog and returns what the server stored. */
    private static JsonObject qualify(QualificationActivity activity, String answer) {
        activity.findViewById(R.id.btn_qualify).performClick();
        // Captured right after the tap, so it is the progress dialog the click opened; it is
        // checked below to be closed.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> message().startsWith(answer));
        assertFalse(progress.isShowing());
        // Reads the stored rating by the same id the screen was opened with; null means the server
        // stored none.
        return server.rating(activity.getIntent().getIntExtra("id_order", 0));
    }

    @Test
    public void fiveStarsAreSentAndAcknowledged() {
        // No stars or reason are set, so the screen's defaults are sent: the server gets 5 and the
        // fixed observation.
        JsonObject stored = qualify(rating("lia.five@example.com"), "Promotor calificado correctamente");
        assertEquals(5, stored.get("rate").getAsInt());
        assertEquals("SIN COMENTARIOS", stored.get("observation").getAsString());
    }

    @Test
    public void lowRatingWithOtrosSendsTheComment() {
        QualificationActivity activity = rating("lia.low@example.com");
        ((RatingBar) activity.findViewById(R.id.rb_qualification)).setRating(2);
        ((Spinner) activity.findViewById(R.id.sp_qualification)).setSelection(4);
        // Position 4 of the reason list must reveal the comment box before text can be typed into
        // it.
        waitUntil(() -> activity.findViewById(R.id.et_commentary).isShown());
        ((EditText) activity.findViewById(R.id.et_commentary)).setText("llegó tarde");
        JsonObject stored = qualify(activity, "Promotor calificado correctamente");
        assertEquals(2, stored.get("rate").getAsInt());
        // The reason text and the comment are joined with no separator: "Otros" + "llegó tarde".
        assertEquals("Otrosllegó tarde", stored.get("observation").getAsString());
    }

    @Test
    public void fourStarsOrMoreSendNoComment() {
        QualificationActivity activity = rating("lia.four@example.com");
        RatingBar stars = activity.findViewById(R.id.rb_qualification);
        stars.setRating(3);
        ((Spinner) activity.findViewById(R.id.sp_qualification)).setSelection(4);
        ((EditText) activity.findViewById(R.id.et_commentary)).setText("llegó tarde");
        // Raising the rating to 4 after the reason and comment were entered must drop both from
        // what is sent.
        stars.setRating(4);
        assertEquals("SIN COMENTARIOS", qualify(activity, "Promotor calificado correctamente").get("observation").getAsString());
    }

    @Test
    public void ratingAnsweredNotInsertedClosesTheProgress() {
        QualificationActivity activity = rating("lia.zero@example.com");
        ((RatingBar) activity.findViewById(R.id.rb_qualification)).setRating(0);
        // Zero stars is answered with the 1-to-5 message. qualify still checks that the progress
        // dialog closed, and nothing is stored.
        assertEquals(null, qualify(activity, "La calificación debe ser de 1 a 5"));
    }
}
