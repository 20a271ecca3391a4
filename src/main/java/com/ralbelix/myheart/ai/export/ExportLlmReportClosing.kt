package com.ralbelix.myheart.ai.export

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Instrukcja końcowa raportu.
 */
@JsonClass(generateAdapter = true)
data class ExportLlmReportClosing(
    val instruction: String,
    val tone: String,
    @Json(name = "suggested_directions") val suggestedDirections: List<String>,
    val format: String
)
