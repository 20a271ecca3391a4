/*
 * Models the complete LLD-BP-ENV export document as one immutable value, read and written field by
 * field by ExportRootJsonAdapter.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonClass as i45
import com.squareup.moshi.Json as w35

/**
 * Only version and format have defaults, so on read a missing key falls back to "1.0" or
 * "LLD-BP-ENV".
 */
@i45(generateAdapter = true)
data class ExportRoot(
    val version: String = "1.0",
    val format: String = "LLD-BP-ENV",
    val meta: ExportMeta,
    val user: ExportUserProfile,
    val classification: ExportBpClassification,
    val summary: ExportSummary,
    @w35(name = "comparison_schema") val comparisonSchema: List<ExportSchemaColumn>,
    @w35(name = "comparison_data") val comparisonData: List<List<Any>>,
    val schema: List<ExportSchemaColumn>,
    val data: List<List<Any>>,
    val tags: List<ExportTagEntry>,
    val notes: List<ExportNoteEntry>,
)
