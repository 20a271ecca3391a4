package app.slider.state

import androidx.compose.animation.core.TweenSpec

/**
 * Animates [AnimationOwner.animatable] back to zero.
 * * @param spec The animation specification.
 */
internal suspend fun AnimationOwner.animateToZero(spec: TweenSpec<Float>) {
    // Starts from the current value, so a partial animation returns smoothly.
    animatable.animateTo(0f, spec)
}
