package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonClass

/**
 * An empty category list is accepted; only a missing or null list is rejected.
 */
@JsonClass(generateAdapter = true)
data class ExportBpClassification(
    val standard: String,
    val categories: List<ExportBpCategory>,
)
