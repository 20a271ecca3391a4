/*
 * Pairs a date string with a list of tag strings for JSON export.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExportTagEntry(
    val date: String,
    val tags: List<String>,
)
