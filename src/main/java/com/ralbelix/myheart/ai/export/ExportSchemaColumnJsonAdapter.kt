package com.ralbelix.myheart.ai.export

import java.lang.reflect.Constructor
import unnamed.ci6
import unnamed.jga
import unnamed.rp1
import unnamed.uq4
import unnamed.v65
import unnamed.w65
import unnamed.x35

class ExportSchemaColumnJsonAdapter(moshi: ci6) : x35<ExportSchemaColumn>() {
  private val options: uq4 = uq4.H("name", "type", "unit", "computed")

  private val stringAdapter: x35<String> = moshi.a(String::class.java, emptySet(), "name")

  private val nullableStringAdapter: x35<String?> = moshi.a(String::class.java, emptySet(), "unit")

  @Volatile
  private var constructorRef: Constructor<ExportSchemaColumn>? = null

  override fun toString(): String {
    val result = StringBuilder(40)
    result.append("GeneratedJsonAdapter(").append("ExportSchemaColumn").append(')')
    return result.toString()
  }

  override fun a(reader: v65): ExportSchemaColumn {
    reader.c()
    var name: String? = null
    var type: String? = null
    var unit: String? = null
    var computed: String? = null
    // Bit 2 stays set while unit is unread and bit 3 while computed is unread.
    var mask0 = -1
    while (reader.u()) {
      when (reader.T(this.options)) {
        -1 -> {
          // Nieznany klucz: pomijamy nazwę i wartość.
          reader.V()
          reader.Z()
        }
        0 -> {
          name = stringAdapter.a(reader)
          if (name == null) {
            throw jga.j("name", "name", reader)
          }
        }
        1 -> {
          type = stringAdapter.a(reader)
          if (type == null) {
            throw jga.j("type", "type", reader)
          }
        }
        2 -> {
          unit = nullableStringAdapter.a(reader)
          // An explicit null is accepted here; it still clears bit 2, so the value is taken as
          // given and not defaulted.
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          computed = nullableStringAdapter.a(reader)
          mask0 = mask0 and 8.inv()
        }
        else -> {
        }
      }
    }
    reader.g()
    // Oba pola opcjonalne zostały odczytane: zwykły konstruktor wystarczy.
    if (mask0 == -13) {
      if (name == null) {
        throw jga.e("name", "name", reader)
      } else if (type == null) {
        throw jga.e("type", "type", reader)
      } else {
        return ExportSchemaColumn(name, type, unit, computed)
      }
    }
    // Konstruktor syntetyczny: ustawione bity maski wybierają wartości domyślne.
    val localConstructor: Constructor<ExportSchemaColumn>? = this.constructorRef
    // Lookup result is cached in constructorRef, so reflection runs only on the first object
    // missing an optional key.
    val constructor = localConstructor ?: ExportSchemaColumn::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, jga.c)
          .also {
            this.constructorRef = it
          }
    if (name == null) {
      throw jga.e("name", "name", reader)
    } else {
      if (type == null) {
        throw jga.e("type", "type", reader)
      } else {
        // Set mask bits make the constructor use null defaults for the missing optional fields.
        return constructor.newInstance(name, type, unit, computed, mask0, null)
      }
    }
  }

  override fun c(writer: w65, value: ExportSchemaColumn?) {
    if (value == null) {
      rp1.i("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.d()
    writer.h("name")
    stringAdapter.c(writer, value.name)
    writer.h("type")
    stringAdapter.c(writer, value.type)
    writer.h("unit")
    nullableStringAdapter.c(writer, value.unit)
    writer.h("computed")
    // unit and computed are always written, as JSON null when empty, not left out.
    nullableStringAdapter.c(writer, value.computed)
    writer.f()
  }
}
