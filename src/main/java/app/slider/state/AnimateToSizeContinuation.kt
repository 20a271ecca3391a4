/*
 * Eases the offset animatable of a SliderState from its current value to 1.
 */
package app.slider.state

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * Animates [SliderState.offsetAnimatable] to 1.
 */
internal suspend fun SliderState.animateToSizeContinuation() {
    // FastOutSlowInEasing over 225 ms starts fast and slows as the value nears 1.
    offsetAnimatable.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 225,
            easing = FastOutSlowInEasing
        )
    )
}
