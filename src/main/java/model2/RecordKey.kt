/*
 * Value key: two keys are equal when kind, title and subtitle all match. The hash combines the
 * same three fields, with a null string counting as 0, so equal keys hash alike.
 */
package model2

class RecordKey(
    val kind: Int,
    val title: String?,
    val subtitle: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RecordKey
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        return kind == other.kind
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + kind
        return result
    }
}
