/*
 * Shows a date picker in a sheet, using the spinner or calendar layout according to the SPINNER
 * argument, and presets it from the year, month and day arguments. Its buttons hand the picker and
 * action codes to shared click listeners.
 */
package pdfviewer

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import kotlin.jvm.internal.Intrinsics
import app.premium.DispatchingClickListener
import actions.FragmentClickListener
import com.ralbelix.myheart.R
import sheets.BaseSheetFragment

class DatePickerFragment : BaseSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
                if (arguments?.getBoolean("SPINNER") == true)
                    R.layout.datepicker_dialog_spinner
                else
                    R.layout.datepicker_dialog,
                container,
                false
        )

        Intrinsics.checkNotNull(view)

        val picker = view.findViewById<DatePicker>(R.id.picker)!!

        // Calendar day colours follow the current theme
        try {
            // When context is null, neither attribute is resolved and both TypedValues keep data
            // 0, so both day colours become 0.
            val colorPrimary = TypedValue()
            val colorSecondary = TypedValue()
            context?.theme?.resolveAttribute(android.R.attr.textColorPrimary, colorPrimary, true)
            context?.theme?.resolveAttribute(android.R.attr.textColorTertiary, colorSecondary, true)
            picker.calendarView.unfocusedMonthDateColor = colorSecondary.data
            picker.calendarView.focusedMonthDateColor = colorPrimary.data
        } catch (e: UnsupportedOperationException) {
            // no calendar view available; the default colours stay
        }

        // arguments must be set, or !! throws, and a missing key reads as 0. DatePicker counts
        // months from 0, so the month argument must already be 0-based.
        picker.init(
                arguments!!.getInt("year"),
                arguments!!.getInt("month"),
                arguments!!.getInt("day"),
                DateChangedListener()
        )

        // OK passes the picker with code 1, and cancel uses code 3; TimePickerFragment uses 2 and
        // 4 for the same buttons.
        view.findViewById<Button>(R.id.ok_button)!!.setOnClickListener(
            DispatchingClickListener(picker, 1, this))
        view.findViewById<Button>(R.id.cancel_button)!!.setOnClickListener(
            FragmentClickListener(3, this))
        return view
    }

}
