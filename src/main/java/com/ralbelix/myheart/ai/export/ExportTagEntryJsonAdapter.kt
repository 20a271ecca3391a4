/*
 * Reads and writes ExportTagEntry as a JSON object with a date string and a list of strings under
 * tags. fromJson collects both keys in any order and skips unknown ones. It fails on an explicit
 * null or a missing key. toJson writes date, then tags.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExportTagEntryJsonAdapter(moshi: Moshi) : JsonAdapter<ExportTagEntry>() {

    /**
     * Index 0 is date and 1 is tags, matching the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("date", "tags")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "date")
    /**
     * The list type is built with Types.newParameterizedType because a plain class literal cannot
     * carry the String element type.
     */
    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "tags",
        )

    override fun fromJson(reader: JsonReader): ExportTagEntry {
        reader.beginObject()
        var date: String? = null
        var tags: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A repeated key overwrites the previous value; an explicit null throws, naming
                // the JSON key.
                0 -> { date = stringAdapter.fromJson(reader)
                    if (date == null) throw Util.unexpectedNull("date", "date", reader) }
                1 -> { tags = listAdapter.fromJson(reader)
                    if (tags == null) throw Util.unexpectedNull("tags", "tags", reader) }
            }
        }
        reader.endObject()

        // Absent keys are only detected here, after the whole object has been consumed.
        return ExportTagEntry(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ExportTagEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date"); stringAdapter.toJson(writer, value.date)
        writer.name("tags"); listAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExportTagEntry)"
}
