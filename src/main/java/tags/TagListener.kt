package tags

/**
 * Told when the user checks or unchecks a tag chip; the tag carries the new checked state.
 */
fun interface TagListener {
    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun onTagChanged(tag: Tag)
}
