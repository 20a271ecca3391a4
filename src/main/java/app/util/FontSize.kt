package app.util

/**
 * The text scale in percent that "FONT_SIZE" holds for a font-size choice: 1 normal (100), 2 big
 * (115), 3 large (130), the steps of the system's own font sizes.
 */
fun Int.mapSizeToFontSize(): Int = when (this) {
    // Every other value maps to 100, including 1, 0 and unknown choices.
    2 -> 115
    3 -> 130
    else -> 100
}
