/*
 * One column description: required name and type, optional unit and computed.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonClass as i45

@i45(generateAdapter = true)
data class ExportSchemaColumn(
    val name: String,
    val type: String,
    val unit: String? = null,
    val computed: String? = null,
)
