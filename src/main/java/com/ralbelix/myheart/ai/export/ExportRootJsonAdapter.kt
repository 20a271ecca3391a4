package com.ralbelix.myheart.ai.export

import java.lang.reflect.Constructor
import unnamed.ci6
import unnamed.ge1
import unnamed.jga
import unnamed.rp1
import unnamed.uq4
import unnamed.v65
import unnamed.w65
import unnamed.x35

/**
 * Kontrakt pliku LLD-BP-ENV.
 */
class ExportRootJsonAdapter(moshi: ci6) : x35<ExportRoot>() {
  /**
   * Option order fixes the index returned by T: 0 is version through 11 is notes, and the when
   * branches below must follow the same order.
   */
  private val options: uq4 = uq4.H("version", "format", "meta", "user", "classification", "summary", "comparison_schema", "comparison_data", "schema", "data", "tags", "notes")

  private val stringAdapter: x35<String> = moshi.a(String::class.java, emptySet(), "version")

  private val exportMetaAdapter: x35<ExportMeta> = moshi.a(ExportMeta::class.java, emptySet(), "meta")

  private val exportUserProfileAdapter: x35<ExportUserProfile> = moshi.a(ExportUserProfile::class.java, emptySet(), "user")

  private val exportBpClassificationAdapter: x35<ExportBpClassification> =
      moshi.a(ExportBpClassification::class.java, emptySet(), "classification")

  private val exportSummaryAdapter: x35<ExportSummary> = moshi.a(ExportSummary::class.java, emptySet(),
      "summary")

  private val listOfExportSchemaColumnAdapter: x35<List<ExportSchemaColumn>> = moshi.a(ge1.a0(List::class.java,
      ExportSchemaColumn::class.java), emptySet(), "comparisonSchema")

  private val listOfListOfAnyAdapter: x35<List<List<Any>>> = moshi.a(ge1.a0(List::class.java,
      ge1.a0(List::class.java, Any::class.java)), emptySet(), "comparisonData")

  private val listOfExportTagEntryAdapter: x35<List<ExportTagEntry>> = moshi.a(ge1.a0(List::class.java,
      ExportTagEntry::class.java), emptySet(), "tags")

  private val listOfExportNoteEntryAdapter: x35<List<ExportNoteEntry>> = moshi.a(ge1.a0(List::class.java,
      ExportNoteEntry::class.java), emptySet(), "notes")

  @Volatile
  private var constructorRef: Constructor<ExportRoot>? = null

  override fun toString(): String {
    val result = StringBuilder(32)
    result.append("GeneratedJsonAdapter(").append("ExportRoot").append(')')
    return result.toString()
  }

  /**
   * Reads one JSON object. A null in any field throws at once; a missing required field throws
   * only after the whole object is consumed.
   */
  override fun a(reader: v65): ExportRoot {
    reader.c()
    // Bit 0 stays set while version is unread, bit 1 while format is unread; a set bit makes the
    // synthetic constructor apply that default.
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
    while (reader.u()) {
      when (reader.T(this.options)) {
        -1 -> {
          // Nieznany klucz: pomijamy nazwę i wartość.
          reader.V()
          // Both calls are needed for an unknown key: V drops the name and Z drops its value, so
          // the next T sees a key again.
          reader.Z()
        }
        0 -> {
          version = stringAdapter.a(reader)
          if (version == null) {
            throw jga.j("version", "version", reader)
          }
          // Clearing bit 0 marks version as supplied so its default is not applied.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          format = stringAdapter.a(reader)
          if (format == null) {
            throw jga.j("format", "format", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          meta = exportMetaAdapter.a(reader)
          if (meta == null) {
            throw jga.j("meta", "meta", reader)
          }
        }
        3 -> {
          user = exportUserProfileAdapter.a(reader)
          if (user == null) {
            throw jga.j("user", "user", reader)
          }
        }
        4 -> {
          classification = exportBpClassificationAdapter.a(reader)
          if (classification == null) {
            throw jga.j("classification", "classification", reader)
          }
        }
        5 -> {
          summary = exportSummaryAdapter.a(reader)
          if (summary == null) {
            throw jga.j("summary", "summary", reader)
          }
        }
        6 -> {
          comparisonSchema = listOfExportSchemaColumnAdapter.a(reader)
          if (comparisonSchema == null) {
            throw jga.j("comparisonSchema", "comparison_schema", reader)
          }
        }
        7 -> {
          comparisonData = listOfListOfAnyAdapter.a(reader)
          if (comparisonData == null) {
            throw jga.j("comparisonData", "comparison_data", reader)
          }
        }
        8 -> {
          schema = listOfExportSchemaColumnAdapter.a(reader)
          if (schema == null) {
            throw jga.j("schema", "schema", reader)
          }
        }
        9 -> {
          data = listOfListOfAnyAdapter.a(reader)
          if (data == null) {
            // The property name is passed as data_, while the JSON key stays data.
            throw jga.j("data_", "data", reader)
          }
        }
        10 -> {
          tags = listOfExportTagEntryAdapter.a(reader)
          if (tags == null) {
            throw jga.j("tags", "tags", reader)
          }
        }
        11 -> {
          notes = listOfExportNoteEntryAdapter.a(reader)
          if (notes == null) {
            throw jga.j("notes", "notes", reader)
          }
        }
        else -> {
        }
      }
    }
    reader.g()
    // Oba pola z wartością domyślną zostały odczytane: zwykły konstruktor wystarczy.
    if (mask0 == -4) {
      // Both casts hold here because a cleared bit is only reached after the matching null check
      // passed.
      val versionValue = version!!
      val formatValue = format!!
      if (meta == null) {
        throw jga.e("meta", "meta", reader)
      } else if (user == null) {
        throw jga.e("user", "user", reader)
      } else if (classification == null) {
        throw jga.e("classification", "classification", reader)
      } else if (summary == null) {
        throw jga.e("summary", "summary", reader)
      } else if (comparisonSchema == null) {
        throw jga.e("comparisonSchema", "comparison_schema", reader)
      } else if (comparisonData == null) {
        throw jga.e("comparisonData", "comparison_data", reader)
      } else if (schema == null) {
        throw jga.e("schema", "schema", reader)
      } else if (data == null) {
        throw jga.e("data_", "data", reader)
      } else if (tags == null) {
        throw jga.e("tags", "tags", reader)
      } else if (notes == null) {
        throw jga.e("notes", "notes", reader)
      } else {
        return ExportRoot(versionValue, formatValue, meta, user, classification, summary,
            comparisonSchema, comparisonData, schema, data, tags, notes)
      }
    }
    // Konstruktor syntetyczny: ustawione bity maski wybierają wartości domyślne.
    val localConstructor: Constructor<ExportRoot>? = this.constructorRef
    // The lookup runs once per adapter and is cached; a race between threads at worst repeats the
    // lookup. The trailing Int and marker parameters carry the mask and the unused constructor
    // marker.
    val constructor = localConstructor ?: ExportRoot::class.java.getDeclaredConstructor(String::class.java, String::class.java, ExportMeta::class.java, ExportUserProfile::class.java, ExportBpClassification::class.java, ExportSummary::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, jga.c)
          .also {
            this.constructorRef = it
          }
    // Required fields are checked again on this path because the mask covers only the two
    // defaulted fields.
    if (meta == null) {
      throw jga.e("meta", "meta", reader)
    } else if (user == null) {
      throw jga.e("user", "user", reader)
    } else if (classification == null) {
      throw jga.e("classification", "classification", reader)
    } else if (summary == null) {
      throw jga.e("summary", "summary", reader)
    } else if (comparisonSchema == null) {
      throw jga.e("comparisonSchema", "comparison_schema", reader)
    } else if (comparisonData == null) {
      throw jga.e("comparisonData", "comparison_data", reader)
    } else if (schema == null) {
      throw jga.e("schema", "schema", reader)
    } else if (data == null) {
      throw jga.e("data_", "data", reader)
    } else if (tags == null) {
      throw jga.e("tags", "tags", reader)
    } else if (notes == null) {
      throw jga.e("notes", "notes", reader)
    } else {
      // version or format may still be null here; the constructor replaces them with their
      // defaults as chosen by the set mask bits.
      return constructor.newInstance(version, format, meta, user, classification, summary,
          comparisonSchema, comparisonData, schema, data, tags, notes, mask0,
          null)
    }
  }

  override fun c(writer: w65, value: ExportRoot?) {
    if (value == null) {
      // A null root is reported through rp1 and nothing is written, so the output gets no object
      // for it.
      rp1.i("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    // Every field is written, including the defaulted ones, under the same snake_case keys the
    // reader accepts.
    writer.d()
    writer.h("version")
    stringAdapter.c(writer, value.version)
    writer.h("format")
    stringAdapter.c(writer, value.format)
    writer.h("meta")
    exportMetaAdapter.c(writer, value.meta)
    writer.h("user")
    exportUserProfileAdapter.c(writer, value.user)
    writer.h("classification")
    exportBpClassificationAdapter.c(writer, value.classification)
    writer.h("summary")
    exportSummaryAdapter.c(writer, value.summary)
    writer.h("comparison_schema")
    listOfExportSchemaColumnAdapter.c(writer, value.comparisonSchema)
    writer.h("comparison_data")
    listOfListOfAnyAdapter.c(writer, value.comparisonData)
    writer.h("schema")
    listOfExportSchemaColumnAdapter.c(writer, value.schema)
    writer.h("data")
    listOfListOfAnyAdapter.c(writer, value.data)
    writer.h("tags")
    listOfExportTagEntryAdapter.c(writer, value.tags)
    writer.h("notes")
    listOfExportNoteEntryAdapter.c(writer, value.notes)
    writer.f()
  }
}
