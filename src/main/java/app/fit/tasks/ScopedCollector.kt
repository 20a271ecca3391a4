/*
 * Handles each emitted value according to mode. Depending on the mode, the collector forwards a
 * converted value downstream, drives ripple effects from interactions, or notifies a work
 * constraints listener. Other modes serve as helpers for flow operators that record failures, find
 * a first match, run a side action or start sharing. Downstream and guard are untyped and cast per
 * mode, so whoever builds the collector must pair each mode with matching types, or emit throws a
 * ClassCastException. FlowWrapper uses mode 0 with a FlowArgument and mode 3 with a
 * GoogleHealthViewModel.
 */
package app.fit.tasks

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.RippleIndicationInstance
import androidx.compose.material.ripple.RippleNode
import androidx.compose.material.ripple.StateLayer
import androidx.compose.material.ripple.createAndAttachRippleContainerIfNeeded
import androidx.compose.ui.node.invalidateDraw
import androidx.datastore.preferences.core.Preferences
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import app.fit.isHealthConnected
import com.ralbelix.myheart.fit.GoogleHealthViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException

class ScopedCollector(
    val downstream: Any?,
    val mode: Int,
    val guard: Any?
) : FlowCollector<Any?> {

    /**
     * Pairs a started flag with a downstream collector under mode 9. That mode reaches the else
     * branch, so this collector handles subscriber counts.
     */
    constructor(guard: Ref.BooleanRef, downstream: FlowCollector<Any?>) : this(downstream, 9, guard)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Wraps the stored preference value
                val preferences = value as Preferences
                // A missing key gives null, and that null is still wrapped and emitted rather than
                // skipped.
                val str = preferences[PreferenceKeys.KEY]
                (downstream as FlowCollector<Any?>).emit(WorkValue(str))
            }
            1 -> {
                // Ripple indication: starts, removes or forwards interactions
                val h = value as Interaction
                val u = downstream as RippleIndicationInstance
                if (h is PressInteraction.Press) {
                    val a = u as AndroidRippleIndicationInstance
                    // The ripple container is created and attached only when the instance has none
                    // yet, and is then cached on it for later presses.
                    val r = a.rippleContainer ?: createAndAttachRippleContainerIfNeeded(a.view).also { a.rippleContainer = it }
                    val t = with(r) { a.getRippleHostView() }
                    t.addRipple(h, a.bounded, a.rippleSize, a.rippleRadius, a.color.value, a.rippleAlpha.value.pressedAlpha, a.onInvalidateRipple)
                    // Keeping the host view lets a later Release or Cancel remove this ripple.
                    a.rippleHostView = t
                } else if (h is PressInteraction.Release) {
                    (u as AndroidRippleIndicationInstance).rippleHostView?.removeRipple()
                } else if (h is PressInteraction.Cancel) {
                    (u as AndroidRippleIndicationInstance).rippleHostView?.removeRipple()
                } else {
                    // Interactions other than press, release and cancel go to the state layer,
                    // with the guard as coroutine scope.
                    u.stateLayer.handleInteraction(h, guard as CoroutineScope)
                }
                Unit
            }
            2 -> {
                // Ripple node: press interactions wait until the node has a valid size
                val h = value as Interaction
                val x = downstream as RippleNode
                if (h is PressInteraction) {
                    // Until the node has a valid size, presses are queued in pendingInteractions
                    // instead of being handled.
                    if (x.hasValidSize) x.handlePressInteraction(h) else x.pendingInteractions.add(h)
                } else {
                    // The state layer is built lazily on the first non-press interaction, and the
                    // draw is invalidated so the node redraws with it.
                    val s = x.stateLayer ?: StateLayer(x.bounded, x.rippleAlpha).also {
                        x.invalidateDraw()
                        x.stateLayer = it
                    }
                    s.handleInteraction(h, guard as CoroutineScope)
                }
            }
            3 -> {
                // The string itself is unused. Each emission only triggers a fresh
                // isHealthConnected check, whose Boolean result is emitted.
                value as String
                val b = (guard as GoogleHealthViewModel).application.isHealthConnected()
                (downstream as FlowCollector<Any?>).emit(b)
            }
            4 -> {
                (downstream as OnConstraintsStateChangedListener).onConstraintsStateChanged(guard as WorkSpec, value as ConstraintsState)
            }
            6 -> {
                // Remembers a failure thrown downstream before rethrowing it
                try {
                    (downstream as FlowCollector<Any?>).emit(value)
                    Unit
                } catch (e: Throwable) {
                    (guard as Ref.ObjectRef<Any?>).element = e
                    throw e
                }
            }
            7 -> {
                // Stores the first matching value and aborts the flow
                val predicate = downstream as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (guard as Ref.ObjectRef<Any?>).element = value
                    // The exception carries this collector as its owner, so the catching operator
                    // can recognise its own abort; the matched value stays in the ref.
                    throw AbortFlowException(this)
                }
            }
            8 -> {
                // Runs the action, then passes the value on
                (guard as suspend (Any?) -> Any?)(value)
                (downstream as FlowCollector<Any?>).emit(value)
            }
            else -> {
                // Any other mode, including 9 from the secondary constructor, treats the value as
                // a subscriber count.
                onSubscriptionCount((value as Number).toInt())
            }
        }
    }

    // Emits START once, on the first positive subscriber count
    suspend fun onSubscriptionCount(count: Int) {
        // For example, counts 0, 2, 1 emit START only at 2. Zero and any later positive count emit
        // nothing, since the flag is never reset here.
        if (count > 0) {
            val started = guard as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (downstream as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
