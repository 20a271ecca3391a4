/*
 * Turns an incoming cloud message into a local notification only when it has a notification
 * payload with a non-empty title and body, no KEY_DEBUG entry, the event "purchase", and
 * KEY_ADS_PURCHASED is not true. Tapping it brings MyHeartActivity to the front with the event in
 * its extras.
 */
package com.ralbelix.myheart;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FirebaseMessageReceiver extends FirebaseMessagingService
{
    @Override public final void onMessageReceived(RemoteMessage message)
    {
        message.getFrom();
        Map<String, String> data = message.getData();

        if (data.size() > 0) {
            data.toString();
        }
        RemoteMessage.Notification md = message.getNotification();

        // Data-only messages stop here, since only the notification payload supplies the title and
        // body.
        if(md == null) {
            return;
        }

        String debug = (String) data.get("KEY_DEBUG");
        String event = (String) data.get("KEY_EVENT");
        if(debug != null) {
            return;
        }
        String title = md.getTitle();
        if(TextUtils.isEmpty(title)) {
            return;
        }
        String body = md.getBody();
        if(TextUtils.isEmpty(body)) {
            return;
        }
        if(!"purchase".equals(event)) {
            return;
        }
        // A missing preference counts as false, so a fresh install still gets the notification.
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("KEY_ADS_PURCHASED", false))
        {
            return;
        }

        Context context = getApplicationContext();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);

        Intent intent = new Intent(context, MyHeartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_EVENT", event);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so a tap delivers the latest event.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Starts at once (0 ms delay), then five 500 ms vibrations, each followed by a 500 ms
        // pause.
        long[] pattern = new long[]{0, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500};
        NotificationCompat.Action action = new NotificationCompat.Action(IconCompat.createWithResource(null, "", R.drawable.ic_visibility_black_36dp),
                title, pendingIntent);

        builder.setContentText(body);
        builder.setContentTitle(title);
        builder.setTicker(body);
        builder.setSmallIcon(R.drawable.ic_visibility_black_36dp);

        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // OR-ing 0xff000000 forces a fully opaque color; the light stays on 1000 ms and off 500
        // ms.
        builder.setLights((Color.CYAN | 0xff000000), 1000, 500);
        builder.setVibrate(pattern);
        // The action goes only into the wearable extender, so it shows on a paired wearable and
        // not on the phone notification.
        NotificationCompat.WearableExtender style = new NotificationCompat.WearableExtender();
        style.addAction(action);
        builder.extend(style);

        Notification notification = builder.build();

        // The fixed id 0 makes each new notification replace the previous one.
        NotificationManagerCompat.from(context).notify(0, notification);
    }
}
