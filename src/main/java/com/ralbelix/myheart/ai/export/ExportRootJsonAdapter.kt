/*
 * Converts ExportRoot to and from a JSON object, taking an adapter for each nested field from the
 * supplied Moshi instance when the adapter is built. Reading matches keys against a fixed options
 * list and skips unknown keys. It throws at once on an explicit null and records in a bit mask
 * whether the two defaulted fields were present. After the object closes, it checks that every
 * required field arrived. It then builds the result with the plain constructor or, when a default
 * is needed, with a constructor found by reflection and cached across calls. Writing emits all
 * twelve keys in one fixed order.
 */
package com.ralbelix.myheart.ai.export

import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi as ci6
import com.squareup.moshi.Types as ge1
import com.squareup.moshi.internal.Util as jga
import com.squareup.moshi.JsonReader.Options as uq4
import com.squareup.moshi.JsonReader as v65
import com.squareup.moshi.JsonWriter as w65
import com.squareup.moshi.JsonAdapter as x35

/**
 * Kontrakt pliku LLD-BP-ENV.
 */
class ExportRootJsonAdapter(moshi: ci6) : x35<ExportRoot>() {
  /**
   * selectName returns a key's position in this list, and the branches 0 to 11 in fromJson depend
   * on that order, so reordering or inserting a name without renumbering them routes values to the
   * wrong field; matching uses JSON names such as comparison_schema, not property names.
   */
  private val options: uq4 = uq4.of("version", "format", "meta", "user", "classification", "summary", "comparison_schema", "comparison_data", "schema", "data", "tags", "notes")

  /**
   * Shared by version and format, both non-null strings.
   */
  private val stringAdapter: x35<String> = moshi.adapter(String::class.java, emptySet(), "version")

  private val exportMetaAdapter: x35<ExportMeta> = moshi.adapter(ExportMeta::class.java, emptySet(), "meta")

  private val exportUserProfileAdapter: x35<ExportUserProfile> = moshi.adapter(ExportUserProfile::class.java, emptySet(), "user")

  private val exportBpClassificationAdapter: x35<ExportBpClassification> =
      moshi.adapter(ExportBpClassification::class.java, emptySet(), "classification")

  private val exportSummaryAdapter: x35<ExportSummary> = moshi.adapter(ExportSummary::class.java, emptySet(),
      "summary")

  /**
   * One adapter serves both comparison_schema and schema, since both are lists of
   * ExportSchemaColumn.
   */
  private val listOfExportSchemaColumnAdapter: x35<List<ExportSchemaColumn>> = moshi.adapter(ge1.newParameterizedType(List::class.java,
      ExportSchemaColumn::class.java), emptySet(), "comparisonSchema")

  /**
   * Also serves both comparison_data and data; each row is an untyped list whose element types
   * come from whatever adapter this Moshi instance resolves for Any.
   */
  private val listOfListOfAnyAdapter: x35<List<List<Any>>> = moshi.adapter(ge1.newParameterizedType(List::class.java,
      ge1.newParameterizedType(List::class.java, Any::class.java)), emptySet(), "comparisonData")

  private val listOfExportTagEntryAdapter: x35<List<ExportTagEntry>> = moshi.adapter(ge1.newParameterizedType(List::class.java,
      ExportTagEntry::class.java), emptySet(), "tags")

  private val listOfExportNoteEntryAdapter: x35<List<ExportNoteEntry>> = moshi.adapter(ge1.newParameterizedType(List::class.java,
      ExportNoteEntry::class.java), emptySet(), "notes")

  @Volatile
  private var constructorRef: Constructor<ExportRoot>? = null

  override fun toString(): String {
    // Capacity 32 equals the output length: 21 characters for "GeneratedJsonAdapter(", 10 for
    // "ExportRoot" and 1 for ')'.
    val result = StringBuilder(32)
    result.append("GeneratedJsonAdapter(").append("ExportRoot").append(')')
    return result.toString()
  }

  /**
   * Fields may arrive in any order and each waits in a nullable local until the object ends, so a
   * key that appears twice keeps its last value.
   */
  override fun fromJson(reader: v65): ExportRoot {
    reader.beginObject()
    // All bits start set; reading version clears bit 0 and format clears bit 1, so both read gives
    // -1 and ~1 and ~2 = -4, while only version read gives -2, leaving bit 1 set so format takes
    // its default.
    var mask0 = -1
    var version: String? = null
    var format: String? = null
    var meta: ExportMeta? = null
    var user: ExportUserProfile? = null
    var classification: ExportBpClassification? = null
    var summary: ExportSummary? = null
    var comparisonSchema: List<ExportSchemaColumn>? = null
    var comparisonData: List<List<Any>>? = null
    var schema: List<ExportSchemaColumn>? = null
    var data: List<List<Any>>? = null
    var tags: List<ExportTagEntry>? = null
    var notes: List<ExportNoteEntry>? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Nieznany klucz: pomijamy nazwę i wartość.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for version throws here instead of falling back to the default; only an
          // absent key yields "1.0".
          version = stringAdapter.fromJson(reader)
          if (version == null) {
            throw jga.unexpectedNull("version", "version", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          format = stringAdapter.fromJson(reader)
          if (format == null) {
            throw jga.unexpectedNull("format", "format", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // Required fields carry no mask bit: a null throws here, and absence is caught only
          // after the object ends.
          meta = exportMetaAdapter.fromJson(reader)
          if (meta == null) {
            throw jga.unexpectedNull("meta", "meta", reader)
          }
        }
        3 -> {
          user = exportUserProfileAdapter.fromJson(reader)
          if (user == null) {
            throw jga.unexpectedNull("user", "user", reader)
          }
        }
        4 -> {
          classification = exportBpClassificationAdapter.fromJson(reader)
          if (classification == null) {
            throw jga.unexpectedNull("classification", "classification", reader)
          }
        }
        5 -> {
          summary = exportSummaryAdapter.fromJson(reader)
          if (summary == null) {
            throw jga.unexpectedNull("summary", "summary", reader)
          }
        }
        6 -> {
          comparisonSchema = listOfExportSchemaColumnAdapter.fromJson(reader)
          if (comparisonSchema == null) {
            throw jga.unexpectedNull("comparisonSchema", "comparison_schema", reader)
          }
        }
        7 -> {
          comparisonData = listOfListOfAnyAdapter.fromJson(reader)
          if (comparisonData == null) {
            throw jga.unexpectedNull("comparisonData", "comparison_data", reader)
          }
        }
        8 -> {
          schema = listOfExportSchemaColumnAdapter.fromJson(reader)
          if (schema == null) {
            throw jga.unexpectedNull("schema", "schema", reader)
          }
        }
        9 -> {
          data = listOfListOfAnyAdapter.fromJson(reader)
          if (data == null) {
            throw jga.unexpectedNull("data_", "data", reader)
          }
        }
        10 -> {
          tags = listOfExportTagEntryAdapter.fromJson(reader)
          if (tags == null) {
            throw jga.unexpectedNull("tags", "tags", reader)
          }
        }
        11 -> {
          notes = listOfExportNoteEntryAdapter.fromJson(reader)
          if (notes == null) {
            throw jga.unexpectedNull("notes", "notes", reader)
          }
        }
        else -> {
        }
      }
    }
    // endObject runs before any missing-field check, so the whole object is consumed even when
    // construction then fails.
    reader.endObject()
    // Oba pola z wartością domyślną zostały odczytane: zwykły konstruktor wystarczy.
    if (mask0 == -4) {
      // The !! cannot fail: a cleared bit means its branch assigned a value and would already have
      // thrown on null.
      val versionValue = version!!
      val formatValue = format!!
      // Missing fields are checked in declaration order and only the first is reported; with meta
      // and notes both absent, the error names meta.
      if (meta == null) {
        throw jga.missingProperty("meta", "meta", reader)
      } else if (user == null) {
        throw jga.missingProperty("user", "user", reader)
      } else if (classification == null) {
        throw jga.missingProperty("classification", "classification", reader)
      } else if (summary == null) {
        throw jga.missingProperty("summary", "summary", reader)
      } else if (comparisonSchema == null) {
        throw jga.missingProperty("comparisonSchema", "comparison_schema", reader)
      } else if (comparisonData == null) {
        throw jga.missingProperty("comparisonData", "comparison_data", reader)
      } else if (schema == null) {
        throw jga.missingProperty("schema", "schema", reader)
      } else if (data == null) {
        throw jga.missingProperty("data_", "data", reader)
      } else if (tags == null) {
        throw jga.missingProperty("tags", "tags", reader)
      } else if (notes == null) {
        throw jga.missingProperty("notes", "notes", reader)
      } else {
        return ExportRoot(versionValue, formatValue, meta, user, classification, summary,
            comparisonSchema, comparisonData, schema, data, tags, notes)
      }
    }
    // Konstruktor syntetyczny: ustawione bity maski wybierają wartości domyślne.
    val localConstructor: Constructor<ExportRoot>? = this.constructorRef
    // The parameter types mirror ExportRoot's twelve fields followed by an Int mask and the marker
    // type, so adding, removing or reordering a field in ExportRoot needs matching changes here
    // and in newInstance.
    val constructor = localConstructor ?: ExportRoot::class.java.getDeclaredConstructor(String::class.java, String::class.java, ExportMeta::class.java, ExportUserProfile::class.java, ExportBpClassification::class.java, ExportSummary::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, jga.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
            this.constructorRef = it
          }
    // Same checks as the plain path, repeated because this path runs whenever version or format
    // was absent.
    if (meta == null) {
      throw jga.missingProperty("meta", "meta", reader)
    } else if (user == null) {
      throw jga.missingProperty("user", "user", reader)
    } else if (classification == null) {
      throw jga.missingProperty("classification", "classification", reader)
    } else if (summary == null) {
      throw jga.missingProperty("summary", "summary", reader)
    } else if (comparisonSchema == null) {
      throw jga.missingProperty("comparisonSchema", "comparison_schema", reader)
    } else if (comparisonData == null) {
      throw jga.missingProperty("comparisonData", "comparison_data", reader)
    } else if (schema == null) {
      throw jga.missingProperty("schema", "schema", reader)
    } else if (data == null) {
      throw jga.missingProperty("data_", "data", reader)
    } else if (tags == null) {
      throw jga.missingProperty("tags", "tags", reader)
    } else if (notes == null) {
      throw jga.missingProperty("notes", "notes", reader)
    } else {
      // version or format may be null here; the set mask bit at that position makes the
      // constructor use the default instead, and the trailing null fills the marker parameter.
      return constructor.newInstance(version, format, meta, user, classification, summary,
          comparisonSchema, comparisonData, schema, data, tags, notes, mask0,
          null)
    }
  }

  /**
   * Writes every field whether or not it was defaulted on read, so version and format always
   * appear in the output.
   */
  override fun toJson(writer: w65, value: ExportRoot?) {
    if (value == null) {
      // A null root throws and nothing is written, so the output gets no object
      // for it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("format")
    stringAdapter.toJson(writer, value.format)
    writer.name("meta")
    exportMetaAdapter.toJson(writer, value.meta)
    writer.name("user")
    exportUserProfileAdapter.toJson(writer, value.user)
    writer.name("classification")
    exportBpClassificationAdapter.toJson(writer, value.classification)
    writer.name("summary")
    exportSummaryAdapter.toJson(writer, value.summary)
    writer.name("comparison_schema")
    listOfExportSchemaColumnAdapter.toJson(writer, value.comparisonSchema)
    writer.name("comparison_data")
    // Rows go out through the same untyped-list adapter that reads them.
    listOfListOfAnyAdapter.toJson(writer, value.comparisonData)
    writer.name("schema")
    listOfExportSchemaColumnAdapter.toJson(writer, value.schema)
    writer.name("data")
    listOfListOfAnyAdapter.toJson(writer, value.data)
    writer.name("tags")
    listOfExportTagEntryAdapter.toJson(writer, value.tags)
    writer.name("notes")
    listOfExportNoteEntryAdapter.toJson(writer, value.notes)
    writer.endObject()
  }
}
