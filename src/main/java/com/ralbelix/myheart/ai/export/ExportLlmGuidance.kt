/*
 * Five required strings. comparisonData maps to the JSON key comparison_data, and the rest keep
 * their names.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExportLlmGuidance(
    val summary: String,
    @Json(name = "comparison_data") val comparisonData: String,
    val data: String,
    val tags: String,
    val trends: String,
)
