package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonClass

/**
 * Notatka użytkownika: data i treść.
 */
@JsonClass(generateAdapter = true)
data class ExportNoteEntry(val date: String, val text: String)
