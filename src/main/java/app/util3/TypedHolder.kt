/*
 * Bundles three untyped values with an integer kind tag; the sole constructor sets all four public
 * fields, which stay mutable afterwards.
 */
package app.util3

@Suppress("UNUSED_PARAMETER", "unused", "UNCHECKED_CAST", "NAME_SHADOWING")
class TypedHolder {
    // Selects which of the roles below this instance plays.
    @JvmField
    var kind: Int = 0
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    /**
     * The kind argument comes last here, although its field is declared first, so argument order
     * differs from field order.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }
}
