/*
 * Moves a ListDelegate's Dimension value to targetValue inside a coroutine. It either snaps at
 * once or animates with an interaction event chosen from the anchor the value rests on. Nothing
 * happens when the value already equals the target.
 */
package coroutines

import animation.animateToValue
import app.async.ListDelegate
import events.Event
import events.FocusEvent
import events.HoverEvent
import events.PressEvent
import kotlinx.coroutines.CoroutineScope
import units.Dimension

class SnapToValueContinuation(
    val animatable: ListDelegate,
    val targetValue: Float,
    val animate: Boolean,
    val anchors: AnchorValues,
    val velocityInfo: Event
) {
    public final suspend fun invoke(result: CoroutineScope) {
        val currentValue = (animatable.valueState.value as Dimension).value
        if (!Dimension.equal(currentValue, targetValue)) {
            if (!animate) {
                animatable.snapTo(Dimension(targetValue))
            } else {
                // Pick the event matching the anchor the value currently sits on.
                val currentError = (animatable.valueState.value as Dimension).value
                // The anchors are checked in pressed, hovered, focused order, so the first match
                // wins. For example, with pressed and focused both 4, a value of 4 gives a
                // PressEvent. A value on no anchor passes null.
                val velocity = when {
                    Dimension.equal(currentError, anchors.pressedValue) -> PressEvent(0L)
                    Dimension.equal(currentError, anchors.hoveredValue) -> HoverEvent()
                    Dimension.equal(currentError, anchors.focusedValue) -> FocusEvent()
                    else -> null
                }

                // velocityInfo is passed to the animation unchanged, together with the chosen
                // event.
                animateToValue(animatable, targetValue, velocity, velocityInfo)
            }
        }
    }
}
