package adapters

// cut: waits for firebase-inappmessaging (not served; its internals here have no app caller); restore when it compiles
// import async.AsyncStatus
import io.reactivex.functions.Consumer
import app.intelligence.ChartItem
import app.intelligence.ChartType
// cut: waits for Compose's own sRGB transfer function (the served ui-graphics holds it; its DoubleFunction is internal there); restore when it compiles
// import androidx.compose.ui.graphics.colorspace.DoubleFunction
// cut: waits for FirebaseInstallationsRegistrar's own component factory (served firebase-installations; its lambda is private there); restore when it compiles
// import com.google.firebase.installations.FirebaseInstallationsRegistrar
import app.intelligence.StableIdItem
import app.view.Category
// cut: waits for FirebaseInstallationsRegistrar's own component factory (served firebase-installations; its lambda is private there); restore when it compiles
// import components.ComponentFactory
// import dependencies.DependencyResolver
import app.di.component.MeasurementCursor
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.functions.Function as Transformer
// cut: waits for firebase-inappmessaging (not served; its internals here have no app caller); restore when it compiles
// import inbox.MessageList
import input.BpThresholds
import io.reactivex.functions.BiConsumer
import timber.log.Timber
import app.measurement.Measurement
// cut: waits for firebase-inappmessaging (not served; its internals here have no app caller); restore when it compiles
// import network.RawResponse
// import outcomes.Unavailable
import app.report.Result
// cut: waits for firebase-inappmessaging (not served; its internals here have no app caller); restore when it compiles
// import rx.Outcome
// import utils.Telemetry
import java.util.ArrayList
import java.util.Locale

/**
 * One class serves many callbacks, and `type` selects the behaviour. Each type expects a fixed
 * input class, and any other input throws ClassCastException.
 */
class FunctionalAdapter(
    private val type: Int
) : Transformer<Any, Any>, Function<Any, Any>, Supplier<Any>, Consumer<Any>, BiConsumer<Any?, Any?>, Predicate<Any>
    , io.reactivex.rxjava3.functions.Consumer<Any>
    // cut: waits for FirebaseInstallationsRegistrar's own component factory (served firebase-installations; its lambda is private there); restore when it compiles
    // , ComponentFactory
    // cut: waits for Compose's own sRGB transfer function (the served ui-graphics holds it; its DoubleFunction is internal there); restore when it compiles
    // , ColorConverter
    {
    override fun apply(t: Any): Any {
        when (this.type) {
            3 -> {
                // An empty result: the cards it maps to are none.
                return Result(ArrayList<Any?>())
            }
            // cut: waits for firebase-inappmessaging (not served; its internals here have no app caller); restore when it compiles
            // 8 -> {
            //     var rawResponse: RawResponse = t as RawResponse
            //     var code: Int =
            //         AsyncStatus.statusCodeOf(rawResponse.status().code())
            //     var newInstance: Outcome
            //     // Only status codes 0 to 3 produce an Outcome. Any other code flushes telemetry
            //     // and returns Unavailable.
            //     if (code != 0 && code != 1 && code != 2 && code != 3) {
            //         Telemetry.flush()
            //         newInstance = Unavailable.INSTANCE
            //         return newInstance
            //     }
            //     newInstance = Outcome.of(rawResponse)
            //     return newInstance
            // }
            10 -> {
                return t as ByteArray
            }
            12 -> {
                return Integer.valueOf((t as MeasurementCursor).getCount())
            }
            13 -> {
                var measurementCursor: MeasurementCursor = t as MeasurementCursor
                // These defaults are returned when the cursor is empty. They match type 14, so
                // both paths give the same thresholds.
                var systolic = 110
                var diastolic = 80
                var pulse = 60
                // Only the first row is read, and later rows are ignored.
                if (measurementCursor.moveToFirst()) {
                    var measurement: Measurement = measurementCursor.getMeasurement()
                    systolic = measurement.systolic
                    diastolic = measurement.diastolic
                    pulse = measurement.pulse
                }
                return BpThresholds(systolic, diastolic, pulse)
            }
            14 -> {
                return BpThresholds(110, 80, 60)
            }
            21 -> {
                return Integer.valueOf((t as MeasurementCursor).getCount())
            }
            25 -> {
                // Each array element must be a List of StableIdItem. The lists are merged before one
                // sort, so order across sources comes only from the sort key.
                var collection: List<List<StableIdItem>> = (t as Array<Any?>).map { it as List<StableIdItem> }
                var flatten: List<StableIdItem> = collection.flatten()
                return flatten.sortedWith(compareBy { it.sortKey })
            }
            26 -> {
                var result: Result = t as Result
                var items = result.items
                // Null or empty items give an empty list, so no chart is shown for them.
                if (!(items != null && !items.isEmpty())) {
                    return emptyList<ChartItem>()
                }

                return listOf(ChartItem(ChartType.NONE, items, result.hint, true))
            }
            27 -> {
                var factors: kotlin.collections.List<Any?> = t as kotlin.collections.List<Any?>
                // An empty factor list gives no chart item rather than an empty FACTORS chart.
                if (factors.isEmpty()) {
                } else {
                    return listOf(ChartItem(ChartType.FACTORS, factors, null, true, 4))
                }
                return emptyList<ChartItem>()
            }
            else -> {
                // Every type not listed above lands here and is treated as a graph list.
                var graphs: kotlin.collections.List<Any?> = t as kotlin.collections.List<Any?>
                if (graphs.isEmpty()) {
                } else {
                    return listOf(ChartItem(ChartType.GRAPHS, graphs, null, true, 4))
                }
                return emptyList<ChartItem>()
            }
        }
    }


    // cut: waits for Compose's own sRGB transfer function (the served ui-graphics holds it; its DoubleFunction is internal there); restore when it compiles
    // override fun linearToSrgb(srgb: Double): Double {
    //     // The curve is applied to the magnitude. copySign then restores the sign, so negative
    //     // inputs mirror positive ones, for example -x maps to -f(x).
    //     val abs = if (srgb < 0.0) -srgb else srgb
    //     val apply = if (abs >= 0.0031308049535603718) {
    //         (Math.pow(abs, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
    //     } else {
    //         abs / 0.07739938080495357
    //     }
    //     return Math.copySign(apply, srgb)
    // }

    // cut: waits for FirebaseInstallationsRegistrar's own component factory (served firebase-installations; its lambda is private there); restore when it compiles
    // override fun getInstallationId(installlationIdResult: DependencyResolver): Any? {
    //     return FirebaseInstallationsRegistrar.a(installlationIdResult)
    // }

    /**
     * Always throws, so this adapter must never be used as a Supplier.
     */
    override fun get(): Any {
        throw java.lang.IllegalStateException()
    }

    override fun accept(items: Any) {
        when (this.type) {
            // cut: waits for firebase-inappmessaging (not served; its internals here have no app caller); restore when it compiles
            // 0 -> {
            //     // The cast to a non-null MessageList means a null input fails at the cast, before
            //     // the !! is reached.
            //     var messageList : MessageList? = items as MessageList
            //     Telemetry.log("Successfully fetched " + messageList!!.messages().size.toString() + " messages from backend")
            // }
            // Reads the message and discards it, so these types swallow the error without logging.
            1, 2, 4, 7, 9 -> {
                (items as Throwable).message
            }
            // cut: waits for firebase-inappmessaging (not served; its internals here have no app caller); restore when it compiles
            // 6 -> {
            //     Telemetry.flush()
            // }
            16, 17, 19 -> {
                var logger2: Timber.Forest? = Timber.Forest
                logger2!!.d(items as Throwable)
            }
            15 -> {
                (items as kotlin.collections.MutableList<Category>).sortWith(compareBy { it.name?.lowercase(Locale.getDefault()) })
            }
            else -> {
                (items as kotlin.collections.MutableList<Category>).sortWith(compareBy { it.name?.lowercase(Locale.getDefault()) })
            }
        }
    }

    /**
     * Every branch does the same thing: only a non-null second argument is logged, and it must be
     * a Throwable.
     */
    override fun accept(firstElement : Any?, secondElement: Any?) {
        when (this.type) {
            18 -> {
                if (secondElement != null) {
                    var logger2: Timber.Forest? = Timber.Forest
                    logger2!!.d(secondElement as Throwable)
                }
            }
            20 -> {
                if (secondElement != null) {
                    var logger2: Timber.Forest? = Timber.Forest
                    logger2!!.d(secondElement as Throwable)
                }
            }
            else -> {
                if (secondElement != null) {
                    var logger2: Timber.Forest? = Timber.Forest
                    logger2!!.d(secondElement as Throwable)
                }
            }
        }
    }

    /**
     * Inverts a Boolean. Any other input throws ClassCastException.
     */
    override fun test(t: Any): Boolean {
        return !(t as Boolean)
    }
}
