/*
 * Converts ExportNoteEntry to and from a two-key JSON object; date and text are both required
 * strings and share one string adapter from Moshi.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExportNoteEntryJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExportNoteEntry>() {

    /**
     * Branch 0 in fromJson is date and branch 1 is text, matching this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "text")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "date")

    override fun fromJson(reader: JsonReader): ExportNoteEntry {
        reader.beginObject()

        var date: String? = null
        var text: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The date stays as whatever string the JSON holds; nothing here parses or checks
                // its format.
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An object that has only a date, for example, fails here, and the error names text as the
        // missing property.
        return ExportNoteEntry(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    /**
     * Keys are written as date, then text. A direct null value throws, so nullable use needs
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ExportNoteEntry?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("date"); stringAdapter.toJson(writer, value.date)
        writer.name("text"); stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExportNoteEntry)"
}
