package app.slider.state

import androidx.compose.animation.core.TweenSpec

/**
 * Animates [AnimationOwner.animatable] to [targetValue] using [spec].
 */
internal suspend fun AnimationOwner.animateToValue(targetValue: Float, spec: TweenSpec<Float>) {
    // Suspends until the animation ends or is interrupted by cancellation.
    animatable.animateTo(targetValue, spec)
}
