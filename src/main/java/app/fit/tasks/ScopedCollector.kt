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
import app.billing.BillingState
import app.fit.isHealthConnected
import app.home.AccountItem
import app.home.BaseListItem
import app.home.HomeSection
import app.home.ItemsFactory
import app.home.PromoItem
import app.home.SectionHeaderItem
import app.home.LinkItem
import app.home.TranslationItem
import app.internal.utils.AccountPermissionChecker
import com.ralbelix.myheart.R
import com.ralbelix.myheart.fit.GoogleHealthViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import mobi.obsario.translation.Translator

/**
 * One collector class serves several unrelated flow roles, chosen by mode; downstream and guard
 * change type with the mode and are cast without checks, so a mismatched pair fails with
 * ClassCastException on the first emit.
 */
class ScopedCollector(
    val downstream: Any?,
    val mode: Int,
    val guard: Any?
) : FlowCollector<Any?> {

    /**
     * This constructor always selects mode 9, which falls into the else branch and reads each
     * value as a subscriber count.
     */
    constructor(guard: Ref.BooleanRef, downstream: FlowCollector<Any?>) : this(downstream, 9, guard)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Wraps the stored preference value
                val preferences = value as Preferences
                val str = preferences[PreferenceKeys.KEY]
                (downstream as FlowCollector<Any?>).emit(WorkValue(str))
            }
            1 -> {
                // Ripple indication: starts, removes or forwards interactions
                val h = value as Interaction
                val u = downstream as RippleIndicationInstance
                if (h is PressInteraction.Press) {
                    val a = u as AndroidRippleIndicationInstance
                    // The ripple container is created once and cached on the instance, so later
                    // presses reuse it instead of attaching another.
                    val r = a.rippleContainer ?: createAndAttachRippleContainerIfNeeded(a.view).also { a.rippleContainer = it }
                    val t = with(r) { a.getRippleHostView() }
                    t.addRipple(h, a.bounded, a.rippleSize, a.rippleRadius, a.color.value, a.rippleAlpha.value.pressedAlpha, a.onInvalidateRipple)
                    // The host view is kept so that Release and Cancel can remove the ripple that
                    // this press started.
                    a.rippleHostView = t
                } else if (h is PressInteraction.Release) {
                    (u as AndroidRippleIndicationInstance).rippleHostView?.removeRipple()
                } else if (h is PressInteraction.Cancel) {
                    (u as AndroidRippleIndicationInstance).rippleHostView?.removeRipple()
                } else {
                    // Interactions that are neither press, release nor cancel go to the state
                    // layer, launched in the scope passed as guard.
                    u.stateLayer.handleInteraction(h, guard as CoroutineScope)
                }
                Unit
            }
            2 -> {
                // Ripple node: press interactions wait until the node has a valid size
                val h = value as Interaction
                val x = downstream as RippleNode
                if (h is PressInteraction) {
                    // Presses that arrive before the node has a valid size are queued rather than
                    // dropped.
                    if (x.hasValidSize) x.handlePressInteraction(h) else x.pendingInteractions.add(h)
                } else {
                    // The state layer is built lazily on the first non-press interaction; draw is
                    // invalidated so the new layer is drawn.
                    val s = x.stateLayer ?: StateLayer(x.bounded, x.rippleAlpha).also {
                        x.invalidateDraw()
                        x.stateLayer = it
                    }
                    s.handleInteraction(h, guard as CoroutineScope)
                }
            }
            3 -> {
                value as String
                val b = (guard as GoogleHealthViewModel).application.isHealthConnected()
                (downstream as FlowCollector<Any?>).emit(b)
            }
            4 -> {
                (downstream as OnConstraintsStateChangedListener).onConstraintsStateChanged(guard as WorkSpec, value as ConstraintsState)
            }
            5 -> {
                // Builds the home list; null entries are left out
                (value as Number).toInt()
                val r = guard as ItemsFactory
                val context = r.context
                val s0 = context.getString(2131952358)
                val f = HomeSection.Account
                val l1 = SectionHeaderItem(s0, f.order())
                // The premium entry's fifth argument is true only when an account is present.
                val s = LinkItem(R.id.home_item_premium, context.getString(2131951792), 2131230992, true, AccountPermissionChecker.getAccount(context) != null, f.order() + 2)
                val string2 = context.getString(2131952359)
                val f1 = HomeSection.Sharing
                val l2 = SectionHeaderItem(string2, f1.order())
                val s1 = LinkItem(R.id.home_item_pair, context.getString(2131952511), 2131231007, true, true, f1.order() + 1)
                val s3 = LinkItem(R.id.home_item_share, context.getString(2131952514), 2131231019, false, true, f1.order() + 2)
                val string5 = context.getString(2131952361)
                val f3 = HomeSection.Connect
                val l3 = SectionHeaderItem(string5, f3.order())
                val s4 = LinkItem(R.id.home_item_theme, context.getString(2131951999), 2131230949, false, true, f3.order() + 1)
                val string7 = context.getString(2131952360)
                val f4 = HomeSection.Music
                val l4 = SectionHeaderItem(string7, f4.order())
                val s5 = LinkItem(R.id.home_item_music, context.getString(2131952000), 2131230976, false, true, f4.order() + 1)
                val string9 = context.getString(2131952398)
                val f5 = HomeSection.Misc
                val l5 = SectionHeaderItem(string9, f5.order())
                val s6 = LinkItem(R.id.home_item_logs, context.getString(2131952315), 2131231031, true, true, f5.order() + 1)
                val s7 = LinkItem(R.id.home_item_notifications, context.getString(2131952540), 2131231041, true, true, f5.order() + 2)
                val s8 = LinkItem(R.id.home_item_filter, context.getString(2131951941), 2131231015, true, true, f5.order() + 3)
                val s9 = LinkItem(R.id.home_item_about, context.getString(2131951656), 2131231034, false, true, f5.order() + 4)
                val a1 = AccountItem(AccountPermissionChecker.getAccount(context))
                val translationItem = TranslationItem(Translator.state)
                // Translation entry only while the translator is ready or initialising
                val v = if (Translator.state == Translator.State.Ready || Translator.state == Translator.State.Initialising) translationItem else null
                val b = PromoItem
                val d = r.billingState
                // The promo shows only when ads are off and no reward bonus is active; both checks
                // read the same billing value.
                val v1 = if (!((d.value as BillingState).isAdsEnabled()) && !((d.value as BillingState).hasActiveRewardBonus())) b else null

                val list2 = listOfNotNull<BaseListItem>(l1, s, l2, s1, s3, l3, s4, l4, s5, l5, s6, s7, s8, s9, a1, v, v1)
                (downstream as FlowCollector<Any?>).emit(list2)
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
                    // Throwing AbortFlowException stops collection after the first match; the
                    // caller is expected to catch it and read the stored element.
                    throw AbortFlowException(this)
                }
            }
            8 -> {
                // Runs the action, then passes the value on
                (guard as suspend (Any?) -> Any?)(value)
                (downstream as FlowCollector<Any?>).emit(value)
            }
            else -> {
                // This branch covers mode 9 and any other mode not listed above.
                onSubscriptionCount((value as Number).toInt())
            }
        }
    }

    // Emits START once, on the first positive subscriber count
    suspend fun onSubscriptionCount(count: Int) {
        // A count of zero or less never emits anything and never resets the flag, so START is sent
        // at most once per flag.
        if (count > 0) {
            val started = guard as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (downstream as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
