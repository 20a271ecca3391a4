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

import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessagingService;

import j1.D_2;
import j1.S_2;
import j1.m;
import j1.y_2;

import mc.d_2;

import app.messaging.g_2;
import app.messaging.k_2;

import x.F_2;
import x.e_2;

public class FirebaseMessageReceiver extends FirebaseMessagingService
{
    @Override public final void c(k_2 message)
    {
        message.q.getString("from");
        // Collects the string extras that are not reserved keys into the data map
        if (message.K == null)
        {
            e_2 map = new e_2(0);
            for (String key : message.q.keySet())
            {
                Object value = message.q.get(key);
                if (value instanceof String)
                {
                    String str3 = (String) value;
                    // Keys reserved by the messaging transport are left out, so only payload
                    // entries sent by the server reach the map.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key"))
                        map.put(key, str3);
                }
            }
            message.K = map;
        }
        F_2 data = message.K;

        if (data.L > 0) {
            data.toString();
        }
        // A notification part exists only when the bundle carries notification keys; otherwise the
        // message is ignored below.
        if (message.L == null && d_2.X(message.q)) {
            message.L = new g_2(new d_2(message.q));
        }

        g_2 md = message.L;

        if(md == null) {
            return;
        }

        String debug = (String) data.get("KEY_DEBUG");
        String event = (String) data.get("KEY_EVENT");
        // Any debug key suppresses the notification, whatever its value.
        if(debug != null) {
            return;
        }
        String title = (String) md.a;
        if(TextUtils.isEmpty(title)) {
            return;
        }
        String body = (String) md.b;
        if(TextUtils.isEmpty(body)) {
            return;
        }
        // Only purchase events are shown, and never to users who already bought ad removal.
        if(!"purchase".equals(event)) {
            return;
        }
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("KEY_ADS_PURCHASED", false))
        {
            return;
        }

        Context context = getApplicationContext();

        y_2 builder = new y_2(context, null);
        Notification notification = builder.t;

        Intent intent = new Intent(context, MyHeartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The event is passed on so the opened screen can react to the purchase prompt.
        intent.putExtra("KEY_EVENT", event);
        // Request code 0 with update-current means a newer notification replaces the extras of a
        // pending one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Starts at once, then alternates half-second vibration and pause, five times each.
        long[] pattern = new long[]{0, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500};
        m action = new m(IconCompat.a(R.drawable.ic_visibility_black_36dp, ""),
                y_2.c(title), pendingIntent, new Bundle(),
                null, null, true, 0, true, false, false);

        builder.f = y_2.c(body);
        builder.e = y_2.c(title);
        notification.tickerText = y_2.c(body);
        notification.icon = R.drawable.ic_visibility_black_36dp;

        builder.d(true);
        builder.g = pendingIntent;
        builder.g(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // The alpha byte is forced to opaque; the light is on 1000 ms and off 500 ms.
        builder.f((Color.CYAN | 0xff000000), 1000, 500);
        notification.vibrate = pattern;
        D_2 style = new D_2();
        style.a.add(action);
        builder.b(style);

        // Build happens after all fields are set; the earlier notification object is replaced by
        // the built one.
        notification = builder.a();

        new S_2(context).a(notification);
    }
}
