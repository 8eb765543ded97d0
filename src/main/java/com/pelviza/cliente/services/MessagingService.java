/*
 * Turns incoming push data messages about an order into notifications and, for some order
 * statuses, opens a screen for that order. onCreate builds the NotificationHelper, which registers
 * the channels, before any message is handled. onMessageReceived reads statusorder, message, title
 * and idorder, picks a status case and calls showNotification. showNotification posts on channel
 * "1" or "2" and adds a group summary. notificationId is the only state kept between messages.
 */
package com.pelviza.cliente.services;

import android.app.Notification;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.pelviza.cliente.R;
import com.pelviza.cliente.utilities.NotificationHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MessagingService extends FirebaseMessagingService {

    /**
     * Incremented before each post, so the first notification gets id 2, then 3, and so on;
     * distinct ids keep earlier notifications from being replaced while this service instance
     * lives.
     */
    private int notificationId = 1;
    private NotificationHelper helper;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();

        // A message without an order status, such as a plain notification, is left alone.
        if (data.get("statusorder") == null) {
            return;
        }
        // parseInt throws NumberFormatException when statusorder is not a plain integer, which
        // ends handling before anything is shown.
        int statusorder = Integer.parseInt(data.get("statusorder"));
        String message = data.get("message");
        String title = data.get("title");

        // Status 0 only notifies quietly; 1 and 6 open RouteActivity and 3 opens
        // QualificationActivity, all after an order-channel notification. 3 and 6 clear the
        // existing task, while 1 reuses a RouteActivity already on top. Any other status does
        // nothing.
        switch (statusorder) {
            case 0:
                showNotification(message, title, false);
                break;
            case 1:
                showNotification(message, title, true);
                // NEW_TASK is needed to start an activity from a service. A missing or non-numeric
                // idorder throws here, after the notification is already posted.
                startActivity(new Intent()
                        .setClassName("com.pelviza.cliente", "com.pelviza.cliente.view.activities.RouteActivity")
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(
                                "id_order",
                                Integer.parseInt(data.get("idorder"))
                        ));
                break;
            case 3:
                showNotification(message, title, true);
                startActivity(new Intent()
                        .setClassName("com.pelviza.cliente", "com.pelviza.cliente.view.activities.QualificationActivity")
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra(
                                "id_order",
                                Integer.parseInt(data.get("idorder"))
                        ));
                break;
            case 6:
                showNotification(message, title, true);
                startActivity(new Intent()
                        .setClassName("com.pelviza.cliente", "com.pelviza.cliente.view.activities.RouteActivity")
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra(
                                "id_order",
                                Integer.parseInt(data.get("idorder"))
                        ));
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built here rather than in a field initializer because the service's base context is
        // attached only after construction, and the helper's constructor already uses system
        // services.
        helper = new NotificationHelper(this);
    }

    /**
     * pedido picks order channel "1" when true and message channel "2" otherwise. On O and later
     * the helper builds the notification, and a summary under the fixed GROUP_SUMMARY_ID groups
     * them all. Below O the builder is made here, because buildNotification returns null there.
     */
    private void showNotification(String message, String title, final boolean pedido) {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification.Builder builder = null;
        if (pedido) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = helper.buildNotification(title, message, "1");
            } else {
                builder = new Notification.Builder(helper.getApplicationContext())
                        .setContentTitle(title)
                        .setContentText(message)
                        .setStyle(new Notification.BigTextStyle().bigText(message))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setAutoCancel(true);
                // Below O there are no channels, so the sound is set on the notification itself;
                // the message branch sets none.
                builder.setSound(uri);
            }

            helper.getNotificationManager().notify(++notificationId, builder.build());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification notification = new Notification.Builder(helper.getApplicationContext(), "1")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setGroup("GROUPING_NOTIFICATION")
                        .setGroupSummary(true)
                        .build();
                helper.getNotificationManager().notify(NotificationHelper.GROUP_SUMMARY_ID, notification);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = helper.buildNotification(title, message, "2");
            } else {
                builder = new Notification.Builder(helper.getApplicationContext())
                        .setContentTitle(title)
                        .setContentText(message)
                        .setStyle(new Notification.BigTextStyle().bigText(message))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setAutoCancel(true);
            }

            helper.getNotificationManager().notify(++notificationId, builder.build());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification notification = new Notification.Builder(helper.getApplicationContext(), "2")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setGroup("GROUPING_NOTIFICATION")
                        .setGroupSummary(true)
                        .build();
                helper.getNotificationManager().notify(NotificationHelper.GROUP_SUMMARY_ID, notification);
            }
        }

    }
}
