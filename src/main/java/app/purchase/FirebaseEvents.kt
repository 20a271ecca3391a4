package app.purchase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

/** Logs one event with its params to Firebase Analytics (the dynamic paywall's "purchase" event). */
fun Context.logCustomFirebaseEvent(event: String, params: Bundle) {
    // params.toString() is built on every call, whether or not anything is logged.
    Timber.d("Track event %s, with params: %s", event, params.toString())
    FirebaseAnalytics.getInstance(this).logEvent(event, params)
}
