/*
 * Wraps a Context to create the app's two notification channels and to build notifications for
 * them. On Android O and later the constructor registers channel "1" (Pedidos: high importance,
 * sound, vibration, cyan light) and channel "2" (Mensajes: low importance). buildNotification
 * makes a builder bound to one of them. getNotificationManager lazily caches the system service
 * that both use. MessagingService pairs these with GROUP_SUMMARY_ID and the same group key.
 */
package com.pelviza.cliente.utilities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.pelviza.cliente.R;

public final class NotificationHelper extends ContextWrapper {

    private NotificationManager manager;
    private final String orderChannelName = "Pedidos";
    private final String messageChannelName = "Mensajes";
    /**
     * A fixed id, so each new group summary replaces the previous one instead of adding another.
     */
    public static final int GROUP_SUMMARY_ID = 1001;
    private final String GROUP_KEY_MESSAGES = "GROUPING_NOTIFICATION";

    public NotificationHelper(Context base) {
        super(base);

        // Once a channel exists on a device, the user controls its importance, sound and
        // vibration. Re-creating a channel with the same id is accepted but leaves those settings
        // unchanged, so editing these values does not affect existing installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationChannel orderChannel = new NotificationChannel(
                    "1",
                    orderChannelName,
                    NotificationManager.IMPORTANCE_HIGH
            );
            orderChannel.enableLights(true);
            orderChannel.setLightColor(Color.CYAN);
            orderChannel.setShowBadge(true);
            orderChannel.enableVibration(true);
            orderChannel.setSound(alarmSound, null);
            orderChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            // Low importance plays no sound and does not pop up, so message notifications arrive
            // quietly.
            NotificationChannel messageChannel = new NotificationChannel(
                    "2",
                    messageChannelName,
                    NotificationManager.IMPORTANCE_LOW
            );
            messageChannel.enableLights(true);
            messageChannel.setShowBadge(true);
            messageChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            getNotificationManager().createNotificationChannel(orderChannel);
            getNotificationManager().createNotificationChannel(messageChannel);
        }
    }

    public final Notification.Builder buildNotification(
            String title,
            String content,
            String channelId){

            // Returns null below O, so callers must build their own notification there. Channel
            // "1" gets the accent colour and any other id the primary colour. Both join the
            // summary's group and close when tapped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                if (channelId.equals("1")) {
                    return new Notification.Builder(getApplicationContext(), channelId)
                            .setContentTitle(title)
                            .setContentText(content)
                            .setStyle(new Notification.BigTextStyle().bigText(content))
                            .setColor(getColor(R.color.colorAccent))
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setGroup(GROUP_KEY_MESSAGES)
                            .setAutoCancel(true);
                }
                return new Notification.Builder(getApplicationContext(), channelId)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setStyle(new Notification.BigTextStyle().bigText(content))
                        .setColor(getColor(R.color.colorPrimary))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setGroup(GROUP_KEY_MESSAGES)
                        .setAutoCancel(true);
            }else{
                return null;
            }
    }

    public final NotificationManager getNotificationManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }
}
