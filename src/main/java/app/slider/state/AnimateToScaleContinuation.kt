package app.slider.state

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

/**
 * Duration in milliseconds of the fade-in of [SliderState.alphaAnimatable].
 */
private const val PRESS_SCALE_DURATION = 75

/**
 * Animates [SliderState.alphaAnimatable] to 1.
 */
internal suspend fun SliderState.animateToScale() {
    // At 75 ms this ends in a third of the 225 ms the offset and scale animations take.
    alphaAnimatable.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = PRESS_SCALE_DURATION,
            easing = LinearEasing
        )
    )
}
