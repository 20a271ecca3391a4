package com.ralbelix.myheart.ai.export

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Metadane eksportu: czas, wersja aplikacji, liczba dni i pomiarów, strefa czasowa i jednostki.
 */
@JsonClass(generateAdapter = true)
data class ExportMeta(
    @Json(name = "exported_at") val exportedAt: String,
    @Json(name = "app_version") val appVersion: String,
    @Json(name = "days_included") val daysIncluded: Int,
    @Json(name = "measurement_count") val measurementCount: Int,
    val tz: String,
    val unit: Map<String, String>,
    val app: ExportAppSource,
    val llm: ExportLlm
)
