/*
 * Runs a guided tour of the vertical data input screen as a chain of suspending steps, each step
 * function calling the next. startOnboarding prepares optional speech output and waits for a draw
 * pass, then hands the binding, inflater, fragment, router and speech engine down through the
 * three step functions. Each step scrolls to its target and builds a showcase overlay whose
 * tooltips are placed from the target's window position. It then suspends until a user action or
 * the back callback ends the wait. From step one until resetOrientation, most views stay disabled
 * and the screen stays in portrait; if any wait is cancelled, the scroll touch listener is cleared
 * and the overlay is finished.
 */
package app.speech

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralbelix.myheart.R
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel
import app.databinding.PlaceholderBinding
import app.databinding.VerticalDataBindingBase
import effect.DefaultEffect as FadeStyle
import app.base2.BaseActivity as IntroRouter
import java.time.Duration
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.time.withTimeout
import mobi.obsario.view.HorizontalPickerView
import app.pulse.CircleShape
import app.pulse.RoundRectShape
import showcase.ShowcaseBuilder
import app.overlay2.OverlayBuilder as TargetBuilder
import timber.log.Timber
import app.internal.utils.Navigation as RouteNavigator

/**
 * Highlight tint drawn over each target; an alpha of 30 out of 255 keeps the target clearly
 * visible beneath it.
 */
val highlightColor = Color.argb(30, 50, 200, 145)
/**
 * Pause after a step's required action, before its overlay is finished, so the user sees the
 * result.
 */
val pauseDelayMs = 2000L
/**
 * Transition duration handed to every ShowcaseBuilder in the flow.
 */
val animationDurationMs = 500L

/**
 * Registers a back-press callback on the fragment's activity that is bound to the given [continuation].
 */
fun addBackCallback(fragment: Fragment, continuation: CancellableContinuation<Unit>): OnboardingBackCallback {
    // The same continuation is given to the callback, so each wait can be ended by the back path
    // as well as by the step's own action. The callback is returned so a step can remove it when
    // the wait ends another way.
    val callback = OnboardingBackCallback(fragment, continuation)
    fragment.requireActivity().onBackPressedDispatcher.addCallback(callback)
    return callback
}

/**
 * Scrolls the main content view to the given [scrollY] position smoothly.
 *
 * This function animates the scroll movement and suspends the coroutine until
 * the animation completes.
 *
 * @param binding the binding containing the scroll view.
 * @param scrollY the target scroll Y position.
 */
suspend fun scrollToAndAwait(binding: VerticalDataBindingBase, scrollY: Int) {
    // Installed before the animation starts, so the touch listener is already in place on the
    // scroll view while it moves.
    binding.contentScroll.setOnTouchListener(TouchConsumer())
    // Resumes normally when the animation ends. If the animation is cancelled, the continuation is
    // cancelled instead, so the CancellationException reaches whichever onboarding step is
    // awaiting the scroll.
    return suspendCancellableCoroutine<Unit> { continuation ->
        animateScrollY(
            binding,
            scrollY,
            { continuation.resume(Unit) },
            { continuation.cancel() },
        )
    }
}

/**
 * Animates vertical scrolling of the view to the specified target Y position.
 *
 * @param binding the root binding object of current view
 * @param scrollY the target Y position to scroll to
 * @param onAnimationEnd callback to be invoked when the animation ends
 * @param onAnimationCancel callback to be invoked if the animation is cancelled
 */
fun animateScrollY(
    binding: VerticalDataBindingBase,
    scrollY: Int,
    onAnimationEnd: () -> Unit,
    onAnimationCancel: () -> Unit,
) {
    binding.contentScroll.setOnTouchListener(TouchConsumer())
    // Animates the scroll view's scrollY property from its current value to the target over 1000
    // ms, e.g. from 0 to 640.
    val scrollAnimator = ObjectAnimator
        .ofInt(binding.contentScroll, "scrollY", scrollY)
        .setDuration(1000)
    // The end and cancel callbacks are what let scrollToAndAwait resume or cancel its coroutine.
    scrollAnimator.addListener(TransitionListener(binding, onAnimationEnd, binding, onAnimationCancel))
    scrollAnimator.start()
}


/**
 * Fades the given view to 40% opacity.
 *
 * The fade animation lasts 1000 milliseconds and accelerates using an AccelerateInterpolator.
 *
 */
fun TextView.fadeOutView() =
    animate()
        .alpha(0.4f)
        .setDuration(1000)
        .withEndAction { alpha = 1f }
        .setInterpolator(AccelerateInterpolator())
        .start()


/**
 * Applies the end-of-flow state to every view and restores the platform's default orientation handling.
 */
fun resetOrientation(binding: VerticalDataBindingBase) {
    // Reverses the disabling done in runStepOne. Because forEachView visits only leaf views and
    // pickers, the same set of views is touched both times.
    binding.root.forEachView { it.isEnabled = true }
    (binding.root.context as? Activity)
        ?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}

/**
 * Recursively performs an action on each view in a view hierarchy.
 *
 * A [HorizontalPickerView] is handled as a single view.
 */
fun View.forEachView(action: (View) -> Unit) {
    // Only leaves receive the action: a ViewGroup's own state is left unchanged while its children
    // are visited recursively. A HorizontalPickerView is matched before the ViewGroup branch, so
    // the action applies to the picker as a whole and its children are not visited.
    when (this) {
        is HorizontalPickerView -> action(this)

        is ViewGroup -> {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.forEachView(action)
            }
        }

        else -> action(this)
    }
}

/**
 * Returns the position of the view in its window.
 */
fun locationInWindow(view: View): Point {
    // Window coordinates, not screen coordinates; the step functions add a measured height to
    // these values to place tooltip margins below or above a target.
    val location = IntArray(2)
    view.getLocationInWindow(location)
    return Point(location[0], location[1])
}

/**
 * Starts the visual onboarding (show-case) flow.
 *
 * This suspending function prepares an optional [android.speech.tts.TextToSpeech] engine that
 * matches the default locale, waits for the next draw pass and then displays a step-by-step
 * overview over key UI features of the input page.
 *
 * The onboarding flow includes the following steps:
 * 1. Welcome introduction to onboarding.
 * 2. Value pickers.
 * 3. Tags.
 * 4. Save button and final summary.
 *
 * @param binding the current binding.
 * @param fragment the current host fragment.
 * @param model the view model with the data.
 * @param router the application-level intro router.
 */
suspend fun startOnboarding(
    binding: VerticalDataBindingBase,
    fragment: Fragment,
    model: VerticalDataViewModel,
    router: IntroRouter
) {
    // Stays null when initialisation fails, times out or reports an error, and every speak call in
    // the flow is null-safe.
    var tts: TextToSpeech? = null
    try {
        // Bounds the engine's asynchronous init callback to 5 seconds so a slow or missing speech
        // service cannot stall the tour.
        withTimeout(Duration.ofSeconds(5)) {
            tts = suspendCancellableCoroutine<TextToSpeech?> { continuation ->
                lateinit var speech: TextToSpeech
                // lateinit lets the init callback refer to the engine it belongs to, resolving the
                // continuation with that engine on SUCCESS and with null on any other status.
                speech = TextToSpeech(fragment.requireContext()) { status ->
                    continuation.resume(if (status == TextToSpeech.SUCCESS) speech else null)
                }
            }
        }
    } catch (e: Throwable) {
        // A timeout is a TimeoutCancellationException, a subclass of CancellationException, so it
        // is swallowed here and the tour continues without speech. Cancellation of the caller
        // itself is rethrown, and all other errors are swallowed.
        if (e is CancellationException && e !is TimeoutCancellationException) throw e
    }
    // Keeps the engine only when its voice locale equals the device default. For example, a
    // default of en_US with an en_GB voice, or a null voice, drops speech entirely.
    tts = tts?.takeIf { it.voice?.locale == Locale.getDefault() }

    // Suspends until the next draw pass so that measured sizes and window positions used for
    // tooltip layout are available.
    suspendCoroutine<Unit> { continuation ->
        binding.root.doOnPreDraw { continuation.resume(Unit) }
    }

    // Short extra settle time after the draw pass before the overlay appears.
    delay(250)

    val inflater = LayoutInflater.from(binding.root.context)
    runStepOne(binding, inflater, fragment, model, router, tts)
}

suspend fun runStepOne(
    binding: VerticalDataBindingBase,
    inflater: LayoutInflater,
    fragment: Fragment,
    model: VerticalDataViewModel,
    router: IntroRouter,
    tts: TextToSpeech?,
) {
    // Locks the whole screen for the tour; later steps re-enable only the tags view and the save
    // button they point at.
    binding.root.forEachView { it.isEnabled = false }
    fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    binding.fourthPicker.isEnabled = false
    // Scrolls the picker area to the top before its window position is read for tooltip placement
    // below.
    scrollToAndAwait(binding, binding.onboardingBp.top)
    binding.contentScroll.setOnTouchListener(TouchConsumer())


    // Welcome tooltip
    val welcomeView = inflater.inflate(R.layout.onboarding_tooltip_tall, null, false)
    // Each required child is checked up front, so a layout missing iBack, iText or iNext fails
    // immediately with the resource name in the message.
    val welcomeButton = ViewBindings.findChildViewById<Button>(welcomeView, R.id.iBack)
        ?: throw NullPointerException("Missing required view with ID: ${welcomeView.resources.getResourceName(R.id.iBack)}")
    ViewBindings.findChildViewById<TextView>(welcomeView, R.id.iText)
        ?: throw NullPointerException("Missing required view with ID: ${welcomeView.resources.getResourceName(R.id.iText)}")
    ViewBindings.findChildViewById<TextView>(welcomeView, R.id.iNext)
        ?: throw NullPointerException("Missing required view with ID: ${welcomeView.resources.getResourceName(R.id.iNext)}")
    val welcomeLayout = welcomeView as ConstraintLayout

    val mainPicker2Layout = PlaceholderBinding()

    val mainPicker2View = inflater.inflate(R.layout.onboarding_tooltip_short, null, false)
    ViewBindings.findChildViewById<TextView>(mainPicker2View, R.id.iText)
        ?: throw NullPointerException("Missing required view with ID: ${mainPicker2View.resources.getResourceName(R.id.iText)}")
    val mainPicker2Index = ViewBindings.findChildViewById<TextView>(mainPicker2View, R.id.iIndex)
        ?: throw NullPointerException("Missing required view with ID: ${mainPicker2View.resources.getResourceName(R.id.iIndex)}")
    val mainPicker2Next = ViewBindings.findChildViewById<TextView>(mainPicker2View, R.id.iNext)
        ?: throw NullPointerException("Missing required view with ID: ${mainPicker2View.resources.getResourceName(R.id.iNext)}")
    val mainPicker2Tooltip = mainPicker2View as ConstraintLayout

    val mainPicker2Params = mainPicker2Next.layoutParams as ConstraintLayout.LayoutParams
    // Bottom edge of the pickers in window coordinates. For example, with y 300, height 200 and
    // shape_padding 16, the next label gets a top margin of 516 and sits just below the highlight.
    val mainPicker2Y = locationInWindow(binding.onboardingBp).y + binding.onboardingBp.measuredHeight
    mainPicker2Params.topMargin = mainPicker2Tooltip.context.resources.getDimensionPixelSize(R.dimen.shape_padding) + mainPicker2Y
    mainPicker2Next.layoutParams = mainPicker2Params

    // Pulses the index label once its first layout pass is done.
    mainPicker2Index.doOnPreDraw { mainPicker2Index.fadeOutView() }

    // First target, placed over the whole root, carries the welcome tooltip; the second highlights
    // the pickers. The order matters because show(currentIndex + 1) later advances from the first
    // to the second.
    val welcomeTarget = TargetBuilder()
        .target(binding.root)
        .shape(CircleShape(0.0f))
        .overlay(welcomeLayout)
        .style(FadeStyle())
        .build()
    val pickerTarget = TargetBuilder()
        .target(binding.onboardingBp)
        .shape(RoundRectShape(binding.onboardingBp.height.toFloat(), binding.onboardingBp.width.toFloat()))
        .style(FadingRoundRectIndicator(binding.onboardingBp.width.toFloat(), binding.onboardingBp.height.toFloat(), highlightColor))
        .overlay(mainPicker2Tooltip)
        .build()

    val builder = ShowcaseBuilder(fragment.requireActivity())
    builder.addTargets(welcomeTarget, pickerTarget)
    builder.color = ContextCompat.getColor(binding.root.context, R.color.secondaryColor)
    builder.duration = animationDurationMs
    builder.interpolator = DecelerateInterpolator()
    val runner = builder.run()

    runner.start()

    tts?.speak(fragment.getString(R.string.onboarding_para1), TextToSpeech.QUEUE_FLUSH, null, "welcome")

    trackEvent(binding, "onboarding_started")

    // Waits for the welcome button. The callback is removed first so the back path cannot act on
    // this continuation again, and isActive avoids a second resume if the back path already ended
    // the wait.
    suspendCancellableCoroutine<Unit> { continuation ->
        val backCallback = addBackCallback(fragment, continuation)
        welcomeButton.setOnClickListener {
            backCallback.remove()
            if (continuation.isActive) continuation.resume(Unit)
        }
        // If the coroutine is cancelled while waiting, the scroll view's touch listener is cleared
        // and the overlay is closed, so the screen is not left covered.
        continuation.invokeOnCancellation {
            binding.contentScroll.setOnTouchListener(null)
            runner.finish()
        }
    }

    // Moves from the welcome overlay to the picker highlight.
    runner.show(runner.currentIndex + 1)

    tts?.speak(fragment.getString(R.string.onboarding_para2), TextToSpeech.QUEUE_FLUSH, null, "welcome")

    trackEvent(binding, "onboarding_step1")

    // The same listener instance is shared by all three pickers, so a change on any of them can
    // end this step.
    val pickers = listOf(binding.fourthPicker, binding.firstPicker, binding.thirdPicker)
    suspendCancellableCoroutine<Unit> { continuation ->
        val backCallback = addBackCallback(fragment, continuation)
        val onNumberChangedListener = PickerListener(pickers, backCallback, continuation)
        pickers.forEach { it.numberChangedListeners.add(onNumberChangedListener) }
        val removeListeners: () -> Unit = {
            pickers.forEach { it.numberChangedListeners.remove(onNumberChangedListener) }
        }
        continuation.invokeOnCancellation {
            removeListeners()
            binding.contentScroll.setOnTouchListener(null)
            runner.finish()
        }
    }
    // The overlay stays on screen for the pause, then closes before step two builds its own.
    delay(pauseDelayMs)
    runner.finish()
    runStepTwo(binding, inflater, fragment, model, router, tts)
}


suspend fun runStepTwo(
    binding: VerticalDataBindingBase,
    inflater: LayoutInflater,
    fragment: Fragment,
    model: VerticalDataViewModel,
    router: IntroRouter,
    tts: TextToSpeech?,
) {
    // Only the tags area is re-enabled, so it is the one interactive part during this step.
    binding.tagsView.forEachView { it.isEnabled = true }
    // Scrolls to the title view rather than to the tags view, so the content above the tags stays
    // in view.
    scrollToAndAwait(binding, binding.titleView.top)
    binding.contentScroll.setOnTouchListener(TouchConsumer())

    val mainPicker3View = inflater.inflate(R.layout.onboarding_tooltip_tags, null, false)
    ViewBindings.findChildViewById<TextView>(mainPicker3View, R.id.iText)
        ?: throw NullPointerException("Missing required view with ID: ${mainPicker3View.resources.getResourceName(R.id.iText)}")
    val mainPicker3Index = ViewBindings.findChildViewById<TextView>(mainPicker3View, R.id.iIndex)
        ?: throw NullPointerException("Missing required view with ID: ${mainPicker3View.resources.getResourceName(R.id.iIndex)}")
    val mainPicker3Next = ViewBindings.findChildViewById<TextView>(mainPicker3View, R.id.iNext)
        ?: throw NullPointerException("Missing required view with ID: ${mainPicker3View.resources.getResourceName(R.id.iNext)}")
    val mainPicker3Layout = mainPicker3View as ConstraintLayout

    val mainPicker3Params = mainPicker3Next.layoutParams as ConstraintLayout.LayoutParams
    // Same placement rule as step one: window y of the tags plus their height plus shape_padding
    // becomes the next label's top margin.
    val mainPicker3Y = locationInWindow(binding.tagsView).y + binding.tagsView.measuredHeight
    mainPicker3Params.topMargin = mainPicker3Layout.context.resources.getDimensionPixelSize(R.dimen.shape_padding) + mainPicker3Y
    mainPicker3Next.layoutParams = mainPicker3Params

    mainPicker3Index.doOnPreDraw { mainPicker3Index.fadeOutView() }

    // The highlight is 20% taller than the tags view; a measured height of 250 gives 300.
    val verticalHeight2 = (binding.tagsView.measuredHeight * 1.2f)

    val tagsTarget = TargetBuilder()
        .target(binding.tagsView)
        .shape(RoundRectShape(verticalHeight2, binding.tagsView.measuredWidth.toFloat()))
        .style(FadingRoundRectIndicator(binding.tagsView.measuredWidth.toFloat(), verticalHeight2, highlightColor))
        .overlay(mainPicker3Layout)
        .build()

    val builder = ShowcaseBuilder(fragment.requireActivity())
    builder.addTargets(tagsTarget)
    builder.color = ContextCompat.getColor(binding.root.context, R.color.secondaryColor)
    builder.duration = animationDurationMs
    builder.interpolator = DecelerateInterpolator()
    val runner = builder.run()

    runner.start()

    trackEvent(binding, "onboarding_step2")

    tts?.speak(fragment.getString(R.string.onboarding_para2_1), TextToSpeech.QUEUE_FLUSH, null, "step2.1")
    // QUEUE_FLUSH drops any earlier speech, then QUEUE_ADD plays the second paragraph after the
    // first instead of cutting it off.
    tts?.speak(fragment.getString(R.string.onboarding_para2_2), TextToSpeech.QUEUE_ADD, null, "step2.2")

    suspendCancellableCoroutine<Unit> { continuation ->
        val backCallback = addBackCallback(fragment, continuation)

        // Waits for a tag removal. Cleanup detaches the listener and clears rating selections when
        // the wait is cancelled.
        val tagRemovedListener = TagRemovedListener(backCallback, binding, continuation)
        val cleanup: () -> Unit = {
            binding.tagsView.tagRemovedListeners.remove(tagRemovedListener)
            model.clearRatingSelections()
        }
        continuation.invokeOnCancellation {
            cleanup()
            binding.contentScroll.setOnTouchListener(null)
            runner.finish()
        }
        // Registered only after the cancellation handler is in place.
        binding.tagsView.tagRemovedListeners.add(tagRemovedListener)
    }

    delay(pauseDelayMs)
    runner.finish()
    // Rating selections are cleared after a normal completion too, so changes made during the demo
    // are not kept.
    model.clearRatingSelections()
    runStepThree(binding, inflater, fragment, router, tts)
}

suspend fun runStepThree(
    binding: VerticalDataBindingBase,
    inflater: LayoutInflater,
    fragment: Fragment,
    router: IntroRouter,
    tts: TextToSpeech?,
) {
    // Enables the save button before it is highlighted, since this step waits for a touch on it.
    binding.save.isEnabled = true

    val mainButtonsView = inflater.inflate(R.layout.onboarding_tooltip_medium, null, false)
    val mainButtonsHead = ViewBindings.findChildViewById<TextView>(mainButtonsView, R.id.iText)
        ?: throw NullPointerException("Missing required view with ID: ${mainButtonsView.resources.getResourceName(R.id.iText)}")
    val mainButtonsSummary = ViewBindings.findChildViewById<TextView>(mainButtonsView, R.id.iIndex)
        ?: throw NullPointerException("Missing required view with ID: ${mainButtonsView.resources.getResourceName(R.id.iIndex)}")
    val mainButtonsContent = ViewBindings.findChildViewById<TextView>(mainButtonsView, R.id.iContent)
        ?: throw NullPointerException("Missing required view with ID: ${mainButtonsView.resources.getResourceName(R.id.iContent)}")
    ViewBindings.findChildViewById<TextView>(mainButtonsView, R.id.iNext)
        ?: throw NullPointerException("Missing required view with ID: ${mainButtonsView.resources.getResourceName(R.id.iNext)}")
    val mainButtonsTooltip = mainButtonsView as ConstraintLayout

    val mainButtonsTooltipParams = mainButtonsContent.layoutParams as ConstraintLayout.LayoutParams
    val parentHeight = mainButtonsTooltip.context.resources.displayMetrics.heightPixels
    // Distance from the top of the save button to the bottom of the display. For example, with a
    // display height of 2000, save y 1800, save height 120 and padding 16, the distance is 200 and
    // the bottom margin is 32 + 320 = 352, so the content sits above the button.
    val saveDistance = parentHeight - locationInWindow(binding.save).y
    val mainButtonsTooltipY = binding.save.measuredHeight + saveDistance
    mainButtonsTooltipParams.bottomMargin = mainButtonsTooltip.context.resources.getDimensionPixelSize(R.dimen.shape_padding) * 2 + mainButtonsTooltipY
    mainButtonsContent.layoutParams = mainButtonsTooltipParams

    mainButtonsSummary.doOnPreDraw { mainButtonsSummary.fadeOutView() }

    val summaryView = inflater.inflate(R.layout.onboarding_tooltip_summary, null, false)
    ViewBindings.findChildViewById<TextView>(summaryView, R.id.iText)
        ?: throw NullPointerException("Missing required view with ID: ${summaryView.resources.getResourceName(R.id.iText)}")
    ViewBindings.findChildViewById<TextView>(summaryView, R.id.iNext)
        ?: throw NullPointerException("Missing required view with ID: ${summaryView.resources.getResourceName(R.id.iNext)}")
    val mainButtonsLayout = summaryView as ConstraintLayout

    val context = binding.root.context
    mainButtonsHead.text = context.getString(R.string.onboarding_main_buttons_head)
    mainButtonsSummary.text = context.getString(
        R.string.onboarding_main_buttons_summary,
        context.getString(R.string.empty_string)
    )

    val dimTarget = TargetBuilder()
        .target(binding.root)
        .shape(CircleShape(0.0f))
        .overlay(mainButtonsLayout)
        .style(FadeStyle())
        .build()
    // The save highlight comes first and the full-screen summary second, so show(currentIndex + 1)
    // after the touch moves to the summary.
    val saveTarget = TargetBuilder()
        .target(binding.save)
        .shape(RoundRectShape(binding.save.measuredHeight.toFloat(), binding.save.measuredWidth.toFloat()))
        .style(FadingRoundRectIndicator(binding.save.measuredWidth.toFloat(), binding.save.measuredHeight.toFloat(), highlightColor))
        .overlay(mainButtonsTooltip)
        .build()

    val builder = ShowcaseBuilder(fragment.requireActivity())
    builder.addTargets(saveTarget, dimTarget)
    builder.color = ContextCompat.getColor(context, R.color.secondaryColor)
    builder.duration = animationDurationMs
    builder.interpolator = DecelerateInterpolator()
    val runner = builder.run()

    runner.start()

    tts?.speak(fragment.getString(R.string.onboarding_main_buttons_head), TextToSpeech.QUEUE_FLUSH, null, "welcome")

    trackEvent(binding, "onboarding_step3")

    suspendCancellableCoroutine<Unit> { continuation ->
        val backCallback = addBackCallback(fragment, continuation)
        // The step ends through this touch listener, which receives the back callback and the
        // continuation.
        binding.save.setOnTouchListener(BackgroundTouchListener(backCallback, continuation))
        val cleanup: () -> Unit = { binding.save.setOnTouchListener(null) }
        continuation.invokeOnCancellation {
            cleanup()
            binding.contentScroll.setOnTouchListener(null)
            runner.finish()
        }
    }

    runner.show(runner.currentIndex + 1)

    tts?.speak(fragment.getString(R.string.onboarding_summary), TextToSpeech.QUEUE_FLUSH, null, "welcome")

    trackEvent(binding, "onboarding_completed")
    // Restores enabled state and orientation before the summary pause, so the screen is usable
    // again once the overlay closes.
    resetOrientation(binding)
    binding.save.setOnTouchListener(null)

    // Waits until the summary overlay is drawn, so the pause below starts from when the summary
    // becomes visible.
    suspendCoroutine<Unit> { continuation ->
        mainButtonsLayout.doOnPreDraw { continuation.resume(Unit) }
    }

    delay(pauseDelayMs)
    runner.finish()
    // Scrolls back to the top before the router opens the intro route, which ends the chain.
    scrollToAndAwait(binding, 0)
    RouteNavigator.open(router, "intro")
}

/**
 * Tracks an analytics event using Firebase Analytics, associating it with the specified [event] name.
 *
 * @param binding the root binding containing context
 * @param event the name of the event to log (e.g., "onboarding_step1")
 */
fun trackEvent(binding: VerticalDataBindingBase, event: String) {
    val ctx = binding.root.context
    // The event is logged with an empty parameter bundle; only the name varies between steps.
    val bundle = Bundle()
    Timber.d("Track event %s, with params: %s", event, "$bundle")
    FirebaseAnalytics.getInstance(ctx)
    val firebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
    firebaseAnalytics.logEvent(event, bundle)
}
