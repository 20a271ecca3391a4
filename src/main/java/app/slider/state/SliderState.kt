package app.slider.state

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * An internal data holder that contains state information.
 */
public class SliderState(
    var anchor: Offset?,
    val threshold: Float,
    val enabled: Boolean
) {
    var nextAnchor: Offset? = null

    var previousValue: Float? = null

    val alphaAnimatable = Animatable(0f)

    val offsetAnimatable = Animatable(0f)

    val scaleAnimatable = Animatable(0f)

    /**
     * Awaited by [settle] before the fade-out starts.
     */
    val mutex = CompletableDeferred<Unit>(null)

    /**
     * Set once the fade-in animations of [settle] have finished.
     */
    val isAnimating = mutableStateOf(false, neverEqualPolicy())

    /**
     * neverEqualPolicy makes every write notify readers, even rewriting the same value.
     */
    val isDragging = mutableStateOf(false, neverEqualPolicy())

    /**
     * Runs the fade-in animations, marks [isAnimating], waits for [mutex] and then fades out.
     */
    suspend fun settle() {
        // Returns only after all three launches end, so isAnimating follows the longest, 225 ms,
        // animation.
        coroutineScope {
            launch { animateToScale() }
            launch { animateToSizeContinuation() }
            launch { animateToAlpha() }
        }
        isAnimating.value = true
        // Cancellation while waiting here skips the fade-out.
        mutex.await()
        // Keeps settle suspended until the fade-out completes.
        coroutineScope {
            launch { fadeOut() }
        }
    }
}
