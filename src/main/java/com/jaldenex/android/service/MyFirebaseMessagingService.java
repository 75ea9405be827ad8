/*
 * Handles Firebase Cloud Messaging callbacks: incoming messages that carry a notification payload
 * are shown as local notifications, and each new registration token is stored in a static field of
 * SessionStore. showNotification builds the notification, ensures its channel exists on Android O
 * and later, and posts it under a small random ID.
 */
package com.jaldenex.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaldenex.android.R;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.view.activities.MainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Tapping opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an
     * existing MainActivity instance. FLAG_ONE_SHOT makes the PendingIntent usable only once.
     */
    private void showNotification(String title, String message) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        // Math.random() * 10 lies in [0, 10), and the cast truncates it to 0–9; a new notification
        // that draws the ID of one still shown replaces it.
        int m = (int) (Math.random() * 10);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "JALDENEX_SENDER")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent);

        // The channel ID matches the builder's "JALDENEX_SENDER", so on O and later the
        // notification is posted to this channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            String channelId  = "JALDENEX_SENDER";
            NotificationChannel channel = new NotificationChannel(channelId,
                    "samplebrand",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("samplebrand");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(m, notificationBuilder.build());

    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The token is kept only in memory, in SessionStore.orderLiveDataHolder.
        SessionStore.orderLiveDataHolder = s;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages without a notification payload, such as data-only messages, produce no
        // notification here.
        if (remoteMessage.getNotification() != null)
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
    }
}
