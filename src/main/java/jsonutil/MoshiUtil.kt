/*
 * Forwards Moshi's internal error builders and re-exports its parameterized type class, so
 * adapters call them through this package.
 */
package jsonutil

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

// The short names the weather adapters import for Moshi's (served) internal helpers.
typealias ParameterizedTypeImpl = com.squareup.moshi.internal.Util.ParameterizedTypeImpl

object Util {
    /**
     * Returns the exception rather than throwing it; the calling adapter throws it.
     */
    fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        com.squareup.moshi.internal.Util.unexpectedNull(propertyName, jsonName, reader)

    fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        com.squareup.moshi.internal.Util.missingProperty(propertyName, jsonName, reader)
}
