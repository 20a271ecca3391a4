package adapters

// Left out of the build (excluded-sources.txt), verbatim from the first commit: the library members R8 merged into
// FunctionalAdapter: Firebase In-App Messaging's fetch/response handling (types 0, 6, 8; not served), Compose
// ui-graphics' sRGB transfer function (linearToSrgb) and Firebase Installations' component factory
// (getInstallationId); the served libraries keep theirs internal. The app's types stand in FunctionalAdapter.kt.

import async.AsyncStatus
import colors.ColorConverter
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import components.ComponentFactory
import dependencies.DependencyResolver
import inbox.MessageList
import network.RawResponse
import outcomes.Unavailable
import rx.Outcome
import utils.Telemetry

/**
 * type picks the branch: apply handles 8, accept handles 0 and 6, and accept does nothing for any
 * other type.
 */
class FunctionalAdapter(
    private val type: Int
) : Transformer, Function, Supplier, Consumer, BiConsumer, Predicate, ComponentFactory, ColorConverter {
    override fun apply(t: Any): Any? {
        when (this.type) {
            8 -> {
                var rawResponse: RawResponse = t as RawResponse
                var code: Int =
                    AsyncStatus.statusCodeOf(rawResponse.status().code())
                var newInstance: Outcome
                // Only status codes 0 to 3 produce an Outcome. Any other code flushes telemetry
                // and returns Unavailable.
                if (code != 0 && code != 1 && code != 2 && code != 3) {
                    Telemetry.flush()
                    newInstance = Unavailable.INSTANCE
                    return newInstance
                }
                newInstance = Outcome.of(rawResponse)
                return newInstance
            }
        }
    }


    override fun linearToSrgb(srgb: Double): Double {
        // The curve is applied to the magnitude. copySign then restores the sign, so negative
        // inputs mirror positive ones, for example -x maps to -f(x).
        val abs = if (srgb < 0.0) -srgb else srgb
        // This is the sRGB encoding: 12.92 times the value below the threshold, else 1.055 *
        // x^(1/2.4) - 0.055 written as a division. For 1.0 this gives (1 - 0.05213) / 0.94787 =
        // 1.0.
        val apply = if (abs >= 0.0031308049535603718) {
            (Math.pow(abs, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
        } else {
            // Dividing by 0.07739938 is the same as multiplying by 12.92, so 0.001 gives 0.01292.
            abs / 0.07739938080495357
        }
        return Math.copySign(apply, srgb)
    }

    override fun getInstallationId(installlationIdResult: DependencyResolver): Any? {
        return FirebaseInstallationsRegistrar.a(installlationIdResult)
    }

    override fun accept(items: Any) {
        when (this.type) {
            0 -> {
                // The cast to a non-null MessageList means a null input fails at the cast, before
                // the !! is reached.
                var messageList : MessageList? = items as MessageList
                Telemetry.log("Successfully fetched " + messageList!!.messages().size.toString() + " messages from backend")
            }
            6 -> {
                Telemetry.flush()
            }
        }
    }
}
