/*
 * Groups the export's per-metric records with an Int period_days value and a comparison label;
 * five records are required, while weight and spo2 may be absent and then default to null.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonClass as i45
import com.squareup.moshi.Json as w35

@i45(generateAdapter = true)
data class ExportSummary(
    @w35(name = "period_days") val periodDays: Int,
    @w35(name = "comparison_label") val comparisonLabel: String,
    val systolic: ExportMetricRecord,
    val diastolic: ExportMetricRecord,
    val pulse: ExportMetricRecord,
    @w35(name = "map") val map: ExportMetricRecord,
    @w35(name = "pulse_pressure") val pulsePressure: ExportMetricRecord,
    val weight: ExportMetricRecord? = null,
    @w35(name = "spo2") val spo2: ExportMetricRecord? = null,
)
