/*
 * Tweens the scale animatable of a SliderState linearly up to 1.
 */
package app.slider.state

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

/**
 * Animates [SliderState.scaleAnimatable] to 1.
 */
internal suspend fun SliderState.animateToAlpha() {
    // Suspends until the 225 ms tween reaches 1; settle runs this alongside two other tweens.
    scaleAnimatable.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 225,
            easing = LinearEasing
        )
    )
}
