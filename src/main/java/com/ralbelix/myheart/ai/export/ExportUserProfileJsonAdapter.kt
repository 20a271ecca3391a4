/*
 * Reads and writes ExportUserProfile as a JSON object with the keys name, age, is_diabetic and
 * locale. fromJson gathers the values in any order and ignores unknown keys. It requires name,
 * is_diabetic and locale to be present and non-null, while age may be missing or null. toJson
 * writes all four keys in that order.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExportUserProfileJsonAdapter(moshi: Moshi) : JsonAdapter<ExportUserProfile>() {

    /**
     * Indexes 0 to 3 here select the when branches in fromJson, so both must change together.
     */
    private val options = JsonReader.Options.of("name", "age", "is_diabetic", "locale")

    // Shared by the "name" and "locale" properties
    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Uses the boxed Integer type so that a JSON null can be read and written as a null age.
     */
    private val ageAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "age")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDiabetic")

    override fun fromJson(reader: JsonReader): ExportUserProfile {
        reader.beginObject()
        var name: String? = null
        var age: Int? = null
        var isDiabetic: Boolean? = null
        var locale: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { name = nameAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader) }
                // No null check here: both a JSON null and an absent age key leave age null, and
                // the two cases cannot be told apart afterwards.
                1 -> { age = ageAdapter.fromJson(reader) }
                2 -> { isDiabetic = booleanAdapter.fromJson(reader)
                    if (isDiabetic == null) throw Util.unexpectedNull("isDiabetic", "is_diabetic", reader) }
                // locale reuses nameAdapter, so any change to how that adapter reads strings
                // affects both fields.
                3 -> { locale = nameAdapter.fromJson(reader)
                    if (locale == null) throw Util.unexpectedNull("locale", "locale", reader) }
            }
        }
        reader.endObject()

        return ExportUserProfile(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            age = age,
            isDiabetic = isDiabetic ?: throw Util.missingProperty("isDiabetic", "is_diabetic", reader),
            locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ExportUserProfile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name"); nameAdapter.toJson(writer, value.name)
        // age is written even when null, so the output always carries the key.
        writer.name("age"); ageAdapter.toJson(writer, value.age)
        writer.name("is_diabetic"); booleanAdapter.toJson(writer, value.isDiabetic)
        writer.name("locale"); nameAdapter.toJson(writer, value.locale)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExportUserProfile)"
}
