package com.ralbelix.myheart.ai.export

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Statystyki porównawcze pojedynczej metryki.
 */
@JsonClass(generateAdapter = true)
data class ExportMetricRecord(
    @Json(name = "current_avg") val currentAvg: Float,
    @Json(name = "previous_avg") val previousAvg: Float?,
    val difference: Float?,
    val trend: String
)
