package tags

/**
 * Told by a TagsPickerView when a tag chip is deleted (its close icon, in edit mode) or checked.
 */
interface TagEditListener {
    fun onTagDelete(tag: Tag)

    /**
     * Gets the chip's name, not a Tag, with its new checked state.
     */
    fun onTagCheckedChange(name: String, checked: Boolean)
}
