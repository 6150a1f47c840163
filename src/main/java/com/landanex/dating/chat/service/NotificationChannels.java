/*
 * Registers the app's notification channels on Android O and later and reports whether a given
 * channel can show notifications. createNotificationChannels builds five high-importance channels
 * whose user-visible names come from string resources, deletes the retired channel 3, then
 * registers the five. isChannelEnabled combines the app-wide notification switch with the
 * channel's own importance.
 */
package com.landanex.dating.chat.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.landanex.dating.chat.R;

public class NotificationChannels {

    /**
     * Does nothing below Android O or when the notification manager is unavailable.
     */
    public static void createNotificationChannels(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel channel1 = new NotificationChannel(
                    "KOKO_CHANNEL_1",
                    context.getResources().getString(R.string.ls_set_text_message),
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationChannel channel2 = new NotificationChannel(
                    "KOKO_CHANNEL_2",
                    context.getResources().getString(R.string.ls_set_text_crush),
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationChannel channel4 = new NotificationChannel(
                    "KOKO_CHANNEL_4",
                    context.getResources().getString(R.string.ls_set_text_votes),
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationChannel channel5 = new NotificationChannel(
                    "KOKO_CHANNEL_5",
                    context.getResources().getString(R.string.ls_set_text_visitors),
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationChannel channel6 = new NotificationChannel(
                    "KOKO_CHANNEL_6",
                    context.getResources().getString(R.string.ls_set_text_nearby),
                    NotificationManager.IMPORTANCE_HIGH);

            // delete old channel before creating the current ones
            notificationManager.deleteNotificationChannel("KOKO_CHANNEL_3");
            // Registering an id that already exists updates its name but keeps any importance the
            // user has changed, so calling this on every start is harmless.
            notificationManager.createNotificationChannel(channel1);
            notificationManager.createNotificationChannel(channel2);
            notificationManager.createNotificationChannel(channel4);
            notificationManager.createNotificationChannel(channel5);
            notificationManager.createNotificationChannel(channel6);
        }
    }

    /**
     * Returns the app-wide notification flag, and on Android O and later also requires the
     * channel's importance not to be NONE. For example, with notifications on but the channel set
     * to NONE the result is false. An unknown channel id falls back to the app-wide flag alone.
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        boolean enabled = notificationManager.areNotificationsEnabled();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null) {
            return enabled & (channel.getImportance() != NotificationManager.IMPORTANCE_NONE);
        }

        return enabled;
    }
}
