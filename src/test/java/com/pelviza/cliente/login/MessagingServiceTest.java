/*
 * Feeds Firebase messaging events into MessagingService and checks the notifications it posts and
 * the screen it opens for each order status. The push helper builds the event extras, runs one
 * start command, then asserts two notifications on the expected channel, one being the group
 * summary with id 1001. It returns the started activity, or null. In these tests status 0 opens
 * nothing on channel "2", while statuses 1, 3 and 6 use channel "1" and open a screen for order 7.
 */
package com.pelviza.cliente.login;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.services.MessagingService;
import com.pelviza.cliente.view.activities.QualificationActivity;
import com.pelviza.cliente.view.activities.RouteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagingServiceTest extends AppTest {

    /** Delivers a push about order 7 and returns the screen it starts; checks its notification's channel. */
    private static Intent push(int status, String channel) {
        // Every extra is a string, including status and order id; the opened screen is expected to
        // receive the id back as the int extra "id_order".
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("statusorder", "" + status)
                .putExtra("title", "Pedido").putExtra("message", "Estado " + status).putExtra("idorder", "7");
        // create() followed by startCommand delivers the intent the way a started service would
        // receive it.
        Robolectric.buildService(MessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Two notifications are expected, one of them the group summary under id 1001.
        assertEquals(2, posted.size());
        for (Notification notification : posted) assertEquals(channel, notification.getChannelId());
        assertTrue(shadowOf(manager).getNotification(1001).isGroupSummary());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Intent started, Class<?> screen, int flag) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("id_order", 0));
        // The flag is tested as a single bit, so other flags may be set alongside it.
        assertTrue((started.getFlags() & flag) != 0);
    }

    @Test
    public void messageWithoutAnOrderStatusIsLeftAlone() {
        // With no statusorder extra, nothing is posted and nothing is started.
        Robolectric.buildService(MessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT")).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void messageIsOnlyNotifiedOnTheMessagesChannel() {
        // Status 0 notifies on channel "2" and returns null, so no screen opens.
        assertNull(push(0, "2"));
    }

    @Test
    public void onTheWayOpensTheRouteOnTop() {
        assertOpens(push(1, "1"), RouteActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Test
    public void deliveredOpensTheRating() {
        assertOpens(push(3, "1"), QualificationActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void arrivingOpensTheRouteInANewTask() {
        // Status 6 also opens the route, but with FLAG_ACTIVITY_CLEAR_TASK instead of single-top.
        assertOpens(push(6, "1"), RouteActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
