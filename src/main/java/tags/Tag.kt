package tags

/**
 * A tag as the pickers show it: its stored id and name, and whether it is chosen for the
 * measurement being entered.
 */
data class Tag(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val isSelected: Boolean,
)
