/*
 * Three required strings. The two range properties map to snake_case JSON keys through @Json
 * names.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExportBpCategory(
    val name: String,
    @Json(name = "systolic_range") val systolicRange: String,
    @Json(name = "diastolic_range") val diastolicRange: String,
)
