// Stand-in for Play Feature Delivery's SplitCompat (com.google.android.play:feature-delivery, not served here): this
// build installs no split APKs, so there is never anything to load into an activity.
package com.google.android.play.core.splitcompat;

import android.content.Context;

/**
 * Stand-in for SplitCompat: only the member the app calls. With no split installed at the
 * application level, installing an activity has nothing to do and answers false, as the library
 * does then.
 */
public final class SplitCompat {
    private SplitCompat() {
    }

    public static boolean installActivity(Context context) {
        return false;
    }
}
