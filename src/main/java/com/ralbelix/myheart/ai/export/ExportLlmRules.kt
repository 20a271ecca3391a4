package com.ralbelix.myheart.ai.export

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Zasady: [mustNot] to lista zakazów, [must] to lista nakazów.
 */
@JsonClass(generateAdapter = true)
data class ExportLlmRules(
    @Json(name = "MUST_NOT") val mustNot: List<String>,
    @Json(name = "MUST") val must: List<String>
)
