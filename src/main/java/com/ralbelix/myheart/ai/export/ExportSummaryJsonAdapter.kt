/*
 * Converts ExportSummary to and from a JSON object with snake_case keys, using Moshi adapters for
 * the integer, string and metric fields. fromJson reads keys in any order into local variables. It
 * rejects an explicit null or a missing value for each of the seven required fields, and records
 * in a bit mask which of the two optional metrics appeared. That mask chooses between the plain
 * constructor and a defaults constructor, which is found by reflection once and then cached.
 * toJson writes all nine keys in a fixed order.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ExportSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<ExportSummary>() {

    /**
     * Position in this list is the index selectName returns, so the when branches 0 to 8 in
     * fromJson must follow this exact order; adding or reordering a key means renumbering those
     * branches.
     */
    private val options = JsonReader.Options.of(
        "period_days", "comparison_label",
        "systolic", "diastolic", "pulse", "map", "pulse_pressure",
        "weight", "spo2",
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "periodDays")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "comparisonLabel")
    private val metricAdapter: JsonAdapter<ExportMetricRecord> =
        moshi.adapter(ExportMetricRecord::class.java, emptySet(), "systolic")
    /**
     * Requested for the same class as metricAdapter but typed as nullable, because weight and spo2
     * may be null both in the JSON and in ExportSummary.
     */
    private val nullableMetricAdapter: JsonAdapter<ExportMetricRecord?> =
        moshi.adapter(ExportMetricRecord::class.java, emptySet(), "weight")

    @Volatile private var constructorRef: Constructor<ExportSummary>? = null

    override fun fromJson(reader: JsonReader): ExportSummary {
        reader.beginObject()

        var periodDays: Int? = null
        var comparisonLabel: String? = null
        var systolic: ExportMetricRecord? = null
        var diastolic: ExportMetricRecord? = null
        var pulse: ExportMetricRecord? = null
        var map: ExportMetricRecord? = null
        var pulsePressure: ExportMetricRecord? = null
        var weight: ExportMetricRecord? = null
        var spo2: ExportMetricRecord? = null
        // Starts with every bit set; bit 7 (0x80) is cleared when weight is read and bit 8 (0x100)
        // when spo2 is read, matching their parameter positions in ExportSummary.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values and ignored, so extra
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    periodDays = intAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, naming the JSON key;
                    // a key that never appears is caught later by missingProperty. A repeated key
                    // simply overwrites the earlier value.
                    if (periodDays == null) throw Util.unexpectedNull("periodDays", "period_days", reader)
                }
                1 -> {
                    comparisonLabel = stringAdapter.fromJson(reader)
                    if (comparisonLabel == null) throw Util.unexpectedNull("comparisonLabel", "comparison_label", reader)
                }
                2 -> {
                    systolic = metricAdapter.fromJson(reader)
                    if (systolic == null) throw Util.unexpectedNull("systolic", "systolic", reader)
                }
                3 -> {
                    diastolic = metricAdapter.fromJson(reader)
                    if (diastolic == null) throw Util.unexpectedNull("diastolic", "diastolic", reader)
                }
                4 -> {
                    pulse = metricAdapter.fromJson(reader)
                    if (pulse == null) throw Util.unexpectedNull("pulse", "pulse", reader)
                }
                5 -> {
                    map = metricAdapter.fromJson(reader)
                    if (map == null) throw Util.unexpectedNull("map", "map", reader)
                }
                6 -> {
                    pulsePressure = metricAdapter.fromJson(reader)
                    if (pulsePressure == null) throw Util.unexpectedNull("pulsePressure", "pulse_pressure", reader)
                }
                7 -> {
                    weight = nullableMetricAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // yields null rather than the constructor's default.
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    spo2 = nullableMetricAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()

        // All optional properties were present: call the primary constructor directly
        if (mask == -385) {
            // -385 is -1 with 0x80 and 0x100 cleared (-1 - 128 - 256), reached only when both
            // weight and spo2 keys were seen; each required field still throws missingProperty if
            // it never appeared.
            return ExportSummary(
                periodDays = periodDays ?: throw Util.missingProperty("periodDays", "period_days", reader),
                comparisonLabel = comparisonLabel ?: throw Util.missingProperty("comparisonLabel", "comparison_label", reader),
                systolic = systolic ?: throw Util.missingProperty("systolic", "systolic", reader),
                diastolic = diastolic ?: throw Util.missingProperty("diastolic", "diastolic", reader),
                pulse = pulse ?: throw Util.missingProperty("pulse", "pulse", reader),
                map = map ?: throw Util.missingProperty("map", "map", reader),
                pulsePressure = pulsePressure ?: throw Util.missingProperty("pulsePressure", "pulse_pressure", reader),
                weight = weight,
                spo2 = spo2,
            )
        }

        // Otherwise use the synthetic defaults constructor with the presence mask
        val ctor = constructorRef ?: ExportSummary::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            ExportMetricRecord::class.java,
            ExportMetricRecord::class.java,
            ExportMetricRecord::class.java,
            ExportMetricRecord::class.java,
            ExportMetricRecord::class.java,
            ExportMetricRecord::class.java,
            ExportMetricRecord::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Example: with only weight present the mask is -1 with 0x80 cleared, i.e. -129; bit 8
        // stays set, so the constructor fills spo2 with its declared default while weight takes
        // the parsed value. The trailing null fills the marker parameter.
        return ctor.newInstance(
            periodDays ?: throw Util.missingProperty("periodDays", "period_days", reader),
            comparisonLabel ?: throw Util.missingProperty("comparisonLabel", "comparison_label", reader),
            systolic ?: throw Util.missingProperty("systolic", "systolic", reader),
            diastolic ?: throw Util.missingProperty("diastolic", "diastolic", reader),
            pulse ?: throw Util.missingProperty("pulse", "pulse", reader),
            map ?: throw Util.missingProperty("map", "map", reader),
            pulsePressure ?: throw Util.missingProperty("pulsePressure", "pulse_pressure", reader),
            weight,
            spo2,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ExportSummary?) {
        // A null summary is rejected rather than written; callers that need a JSON null must wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("period_days"); intAdapter.toJson(writer, value.periodDays)
        writer.name("comparison_label"); stringAdapter.toJson(writer, value.comparisonLabel)
        writer.name("systolic"); metricAdapter.toJson(writer, value.systolic)
        writer.name("diastolic"); metricAdapter.toJson(writer, value.diastolic)
        writer.name("pulse"); metricAdapter.toJson(writer, value.pulse)
        writer.name("map"); metricAdapter.toJson(writer, value.map)
        writer.name("pulse_pressure"); metricAdapter.toJson(writer, value.pulsePressure)
        // weight and spo2 are always named and passed through the nullable adapter, so their keys
        // appear even when the values are null.
        writer.name("weight"); nullableMetricAdapter.toJson(writer, value.weight)
        writer.name("spo2"); nullableMetricAdapter.toJson(writer, value.spo2)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExportSummary)"
}
