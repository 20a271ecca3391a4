/*
 * Groups a language string, an ordered list of strings and three nested objects. Only upsell is
 * optional, and it defaults to null.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExportLlm(
    val language: String,
    @Json(name = "analysis_order") val analysisOrder: List<String>,
    val rules: ExportLlmRules,
    val guidance: ExportLlmGuidance,
    @Json(name = "report_closing") val reportClosing: ExportLlmReportClosing,
    val upsell: String? = null,
)
