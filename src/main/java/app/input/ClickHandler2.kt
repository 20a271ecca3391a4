/*
 * Click listener for a weight fragment whose behaviour is fixed by the action code given at
 * construction. Code 0 flips the stored weight unit between 0 and 1 and shows the matching label.
 * Code 1 switches the weight toggle off and zeroes the parent's weight. Any other code switches
 * the toggle on and reads the weight from the pickers.
 */
package app.input

import android.preference.PreferenceManager
import android.view.View
import app.components.ComponentContextWrapper
import app.format.StringFormatter

class ClickHandler2(
    val owner: WeightFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Case 0: Toggle Unit
                val binding = owner.binding
                // Context is used for SharedPreferences
                val context = owner.context as ComponentContextWrapper

                val text: String

                // A missing WEIGHT_UNIT reads as -1, which is not 0, so the first click on a fresh
                // install stores 0 and shows kg; only a stored 0 switches to 1 and lbs.
                if (PreferenceManager.getDefaultSharedPreferences(context).getInt("WEIGHT_UNIT", -1) == 0) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().apply {
                        putInt("WEIGHT_UNIT", 1)
                        apply()
                    }
                    text = StringFormatter.wrap("[", "lbs", "]")
                } else {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().apply {
                        putInt("WEIGHT_UNIT", 0)
                        apply()
                    }
                    text = StringFormatter.wrap("[", "kg", "]")
                }

                binding.statusText.text = text
            }
            1 -> {
                // Case 1: switch the toggle off and reset the weight to zero
                val model = owner.model
                // The toggle is cleared before the parent's weight is zeroed; the cast below
                // throws ClassCastException if the owner's parent isn't a DataFragment.
                model.getWeightToggleLiveData().value = false
                (owner.parentFragment as DataFragment).setWeight(0.0f)
            }
            else -> {
                // Otherwise: switch the toggle on and take the weight from the pickers
                val model = owner.model
                model.getWeightToggleLiveData().value = true
                // Runs after the toggle is set true, so the picker values are applied with the
                // toggle already on.
                owner.updateWeightFromPickers()
            }
        }
    }
}
