/*
 * Fades the alpha animatable of a SliderState linearly back to 0.
 */
package app.slider.state

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

/**
 * Animates [SliderState.alphaAnimatable] back to zero.
 */
internal suspend fun SliderState.fadeOut() {
    // Runs last in settle, once the mutex is completed, and takes 150 ms.
    alphaAnimatable.animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = 150,
            easing = LinearEasing
        )
    )
}
