/*
 * Reads and writes ExportSchemaColumn as a four-key JSON object, with one string adapter for the
 * required name and type and a nullable one for unit and computed. While reading, a bit mask
 * records which optional keys appeared. When both appeared, the plain constructor is used;
 * otherwise a constructor found by reflection and cached in constructorRef fills the absent ones
 * with null.
 */
package com.ralbelix.myheart.ai.export

import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi as ci6
import com.squareup.moshi.internal.Util as jga
import com.squareup.moshi.JsonReader.Options as uq4
import com.squareup.moshi.JsonReader as v65
import com.squareup.moshi.JsonWriter as w65
import com.squareup.moshi.JsonAdapter as x35

class ExportSchemaColumnJsonAdapter(moshi: ci6) : x35<ExportSchemaColumn>() {
  /**
   * Branches 0 to 3 in fromJson follow this order.
   */
  private val options: uq4 = uq4.of("name", "type", "unit", "computed")

  private val stringAdapter: x35<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Lets unit and computed take an explicit JSON null without throwing.
   */
  private val nullableStringAdapter: x35<String?> = moshi.adapter(String::class.java, emptySet(), "unit")

  @Volatile
  private var constructorRef: Constructor<ExportSchemaColumn>? = null

  override fun toString(): String {
    // 40 is the exact output length: 21 for the prefix, 18 for the class name and 1 for ')'.
    val result = StringBuilder(40)
    result.append("GeneratedJsonAdapter(").append("ExportSchemaColumn").append(')')
    return result.toString()
  }

  override fun fromJson(reader: v65): ExportSchemaColumn {
    reader.beginObject()
    var name: String? = null
    var type: String? = null
    var unit: String? = null
    var computed: String? = null
    // Bits 2 and 3 track unit and computed, the third and fourth constructor parameters; both read
    // gives -1 and ~4 and ~8 = -13, while bits 0 and 1 stay set because name and type have no
    // default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Nieznany klucz: pomijamy nazwę i wartość.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw jga.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw jga.unexpectedNull("type", "type", reader)
          }
        }
        2 -> {
          unit = nullableStringAdapter.fromJson(reader)
          // An explicit null still clears the bit, so it is passed as given; the result is null
          // either way.
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          computed = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Oba pola opcjonalne zostały odczytane: zwykły konstruktor wystarczy.
    if (mask0 == -13) {
      if (name == null) {
        throw jga.missingProperty("name", "name", reader)
      } else if (type == null) {
        throw jga.missingProperty("type", "type", reader)
      } else {
        return ExportSchemaColumn(name, type, unit, computed)
      }
    }
    // Konstruktor syntetyczny: ustawione bity maski wybierają wartości domyślne.
    val localConstructor: Constructor<ExportSchemaColumn>? = this.constructorRef
    val constructor = localConstructor ?: ExportSchemaColumn::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, jga.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
            this.constructorRef = it
          }
    if (name == null) {
      throw jga.missingProperty("name", "name", reader)
    } else {
      if (type == null) {
        throw jga.missingProperty("type", "type", reader)
      } else {
        // A set bit makes the constructor use the default null for that field in place of the
        // passed value.
        return constructor.newInstance(name, type, unit, computed, mask0, null)
      }
    }
  }

  override fun toJson(writer: w65, value: ExportSchemaColumn?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    // Whether a null unit appears as null or is dropped depends on the writer's serializeNulls
    // setting.
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value.unit)
    writer.name("computed")
    nullableStringAdapter.toJson(writer, value.computed)
    writer.endObject()
  }
}
