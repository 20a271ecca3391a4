/*
 * Converts ExportLlm to and from JSON, handing the string list and the three object-valued
 * properties to adapters from the same Moshi instance. fromJson gathers values in any key order
 * and tracks in an int mask whether upsell was present. When it was, the ordinary constructor
 * receives upsell directly. When it was absent, a reflected default-argument constructor is called
 * so that upsell gets its declared default. That constructor is looked up once and cached in a
 * volatile field shared across calls.
 */
package com.ralbelix.myheart.ai.export

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExportLlmJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExportLlm>() {
    /**
     * Indices 0 to 5 here drive the when branches; upsell at index 5 is the only optional key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("language", "analysis_order", "rules", "guidance", "report_closing", "upsell")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "language")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "analysisOrder")

    /**
     * Each nested object is decoded by whatever adapter this Moshi instance supplies for its type,
     * and a JSON null for any of them throws in fromJson.
     */
    private val exportLlmRulesAdapter: JsonAdapter<ExportLlmRules> =
        moshi.adapter(ExportLlmRules::class.java, emptySet(), "rules")

    private val exportLlmGuidanceAdapter: JsonAdapter<ExportLlmGuidance> =
        moshi.adapter(ExportLlmGuidance::class.java, emptySet(), "guidance")

    private val exportLlmReportClosingAdapter: JsonAdapter<ExportLlmReportClosing> =
        moshi.adapter(ExportLlmReportClosing::class.java, emptySet(), "reportClosing")

    /**
     * Unlike stringAdapter, the results of this adapter are stored without a null check, so upsell
     * accepts JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "upsell")

    @Volatile
    private var constructorRef: Constructor<ExportLlm>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ExportLlm").append(')')
    }

    override fun fromJson(reader: JsonReader): ExportLlm {
        var language: String? = null
        var analysisOrder: List<String>? = null
        var rules: ExportLlmRules? = null
        var guidance: ExportLlmGuidance? = null
        var reportClosing: ExportLlmReportClosing? = null
        var upsell: String? = null
        reader.beginObject()
        // The mask starts at -1, with every bit set. Bit 5 (0x20) matches upsell, the sixth
        // constructor parameter, and is cleared once that key is read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required properties throw on JSON null at once; a missing one is caught only
                // after the loop.
                0 -> {
                    language = stringAdapter.fromJson(reader)
                    if (language == null) {
                        throw Util.unexpectedNull("language", "language", reader)
                    }
                }
                1 -> {
                    analysisOrder = listOfStringAdapter.fromJson(reader)
                    if (analysisOrder == null) {
                        throw Util.unexpectedNull("analysisOrder", "analysis_order", reader)
                    }
                }
                2 -> {
                    rules = exportLlmRulesAdapter.fromJson(reader)
                    if (rules == null) {
                        throw Util.unexpectedNull("rules", "rules", reader)
                    }
                }
                3 -> {
                    guidance = exportLlmGuidanceAdapter.fromJson(reader)
                    if (guidance == null) {
                        throw Util.unexpectedNull("guidance", "guidance", reader)
                    }
                }
                4 -> {
                    reportClosing = exportLlmReportClosingAdapter.fromJson(reader)
                    if (reportClosing == null) {
                        throw Util.unexpectedNull("reportClosing", "report_closing", reader)
                    }
                }
                5 -> {
                    upsell = nullableStringAdapter.fromJson(reader)
                    // Bit 5 is cleared even when the value is JSON null. An explicit null
                    // therefore takes the direct constructor, while an absent key takes the
                    // default path, and both leave upsell null.
                    mask = mask and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked case: -1 and 0xffffffdf gives 0xffffffdf, which is -33, so equality means upsell
        // was read. Otherwise the mask is still -1 and the default path runs.
        if (mask == 0xffffffdf.toInt()) {
            return ExportLlm(
                language = language ?: throw Util.missingProperty("language", "language", reader),
                analysisOrder = analysisOrder ?:
                    throw Util.missingProperty("analysisOrder", "analysis_order", reader),
                rules = rules ?: throw Util.missingProperty("rules", "rules", reader),
                guidance = guidance ?: throw Util.missingProperty("guidance", "guidance", reader),
                reportClosing = reportClosing ?:
                    throw Util.missingProperty("reportClosing", "report_closing", reader),
                upsell = upsell
            )
        } else {
            // "upsell" was absent: use the synthetic constructor so its default applies
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            // getDeclaredConstructor takes the six declared parameter types, followed by the int
            // mask and the marker type that the Kotlin default-argument constructor adds.
            if (localConstructor == null) {
                localConstructor = ExportLlm::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, ExportLlmRules::class.java, ExportLlmGuidance::class.java,
                    ExportLlmReportClosing::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // With bit 5 still set, the constructor substitutes upsell's default. Upsell is the
            // only parameter with a default, so the other set bits are not consulted. The final
            // null fills the marker slot, and required values still throw if missing.
            return localConstructor.newInstance(
                language ?: throw Util.missingProperty("language", "language", reader),
                analysisOrder ?: throw Util.missingProperty("analysisOrder", "analysis_order",
                    reader),
                rules ?: throw Util.missingProperty("rules", "rules", reader),
                guidance ?: throw Util.missingProperty("guidance", "guidance", reader),
                reportClosing ?: throw Util.missingProperty("reportClosing", "report_closing",
                    reader),
                upsell,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExportLlm?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("analysis_order")
        listOfStringAdapter.toJson(writer, value_.analysisOrder)
        writer.name("rules")
        exportLlmRulesAdapter.toJson(writer, value_.rules)
        writer.name("guidance")
        exportLlmGuidanceAdapter.toJson(writer, value_.guidance)
        writer.name("report_closing")
        exportLlmReportClosingAdapter.toJson(writer, value_.reportClosing)
        // The upsell name is always written. When its value is null, the writer's serializeNulls
        // setting decides whether the pair appears in the output.
        writer.name("upsell")
        nullableStringAdapter.toJson(writer, value_.upsell)
        writer.endObject()
    }
}
