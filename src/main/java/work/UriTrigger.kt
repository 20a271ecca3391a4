/*
 * Pairs a URI with an includeDescendants flag as a value: two triggers are equal when both fields
 * match, and hashCode combines both fields with the multiplier 31.
 */
package work

import android.net.Uri

class UriTrigger(
    val includeDescendants: Boolean,
    val uri: Uri
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UriTrigger
        if (uri != other.uri) return false
        return includeDescendants == other.includeDescendants
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + includeDescendants.hashCode()
        return result
    }
}
