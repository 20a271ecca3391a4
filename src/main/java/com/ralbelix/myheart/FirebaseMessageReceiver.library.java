package com.ralbelix.myheart;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: Firebase Messaging's RemoteMessage
// getData() and getNotification() bodies (the data map of non-reserved string extras, the notification parsed from
// the bundle) that R8 inlined into FirebaseMessageReceiver; the messaging library (here its stand-in) runs its own.

import mc.d_2;

import app.messaging.g_2;
import app.messaging.k_2;

import x.F_2;
import x.e_2;

public class FirebaseMessageReceiver extends FirebaseMessagingService
{
    @Override public final void c(k_2 message)
    {
        // Collects the string extras that are not reserved keys into the data map
        if (message.K == null)
        {
            // The map is built only while K is unset and is kept there, so later calls reuse it.
            e_2 map = new e_2(0);
            for (String key : message.q.keySet())
            {
                Object value = message.q.get(key);
                // Extras that are not strings never reach the map.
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
            // Built once and kept in L, like the data map.
            message.L = new g_2(new d_2(message.q));
        }

        g_2 md = message.L;
    }
}
