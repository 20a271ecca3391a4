/*
 * Three required strings that Moshi maps to identically named JSON keys.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExportAppSource(
    val name: String,
    val package_name: String,
    val source: String,
)
