package app.speech

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.databinding.VerticalDataBindingBase
import app.overlay2.OverlaySequence
import com.ralbelix.myheart.R
import mobi.obsario.view.HorizontalPickerView
import mobi.obsario.view.OnNumberChangedListener
import mobi.obsario.view.TagsPickerView
import tags.TagListener

// The intro tour (Onboarding.kt) names the vertical form's views, the pickers' and tag view's listener lists and the
// overlay's start, step and finish otherwise than the classes that hold them; these point its names at them.

/** The save button, the one control the tour's last step leaves enabled. */
val VerticalDataBindingBase.save: Button get() = saveButton

/**
 * The same object as tagsPicker, under the name the tour uses.
 */
val VerticalDataBindingBase.tagsView: TagsPickerView get() = tagsPicker

val VerticalDataBindingBase.titleView: TextView get() = titleText

/** The blood-pressure part of the form (its pickers), which the tour's first step highlights. */
val VerticalDataBindingBase.onboardingBp: View get() = root.findViewById<View>(R.id.vert_form)!!

/**
 * Typed as MutableList so the tour can add and remove listeners through it.
 */
val HorizontalPickerView.numberChangedListeners: MutableList<OnNumberChangedListener> get() = listeners

val TagsPickerView.tagRemovedListeners: MutableList<TagListener> get() = tagList

/**
 * start and finish are the overlay's fade in and fade out.
 */
fun OverlaySequence.start() = fadeIn()

/**
 * The index is passed to showStep unchanged.
 */
fun OverlaySequence.show(index: Int) = showStep(index)

fun OverlaySequence.finish() = fadeOut()
