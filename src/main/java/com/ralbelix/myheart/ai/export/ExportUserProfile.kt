/*
 * Holds a user's name, optional age, diabetic flag and locale; the flag's JSON key is is_diabetic.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExportUserProfile(
    val name: String,
    val age: Int?,
    @Json(name = "is_diabetic") val isDiabetic: Boolean,
    val locale: String,
)
