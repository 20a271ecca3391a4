/*
 * Shows a time picker sheet whose collapsed height fits its content. The picker is preset from the
 * hour and minute arguments, and the 12- or 24-hour display follows the device setting.
 */
package pdfviewer

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TimePicker
import app.premium.DispatchingClickListener
import actions.FragmentClickListener
import com.ralbelix.myheart.R
import sheets.BaseSheetFragment

class TimePickerFragment : BaseSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.timepicker_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener waits until the view has a measured height and then sets the sheet's peek
        // height to it.
        view.viewTreeObserver.addOnGlobalLayoutListener(BottomSheetLayoutListener(view, this))
        val picker = view.findViewById<TimePicker>(R.id.picker)!!
        picker.setIs24HourView(DateFormat.is24HourFormat(requireContext()))
        // arguments must be present or !! throws; missing keys read as 0, so the picker shows
        // 00:00.
        picker.hour = arguments!!.getInt("hour")
        picker.minute = arguments!!.getInt("minute")
        // Codes 2 and 4 keep these buttons apart from DatePickerFragment's 1 and 3 in the shared
        // listeners.
        view.findViewById<Button>(R.id.ok_button)!!.setOnClickListener(
            DispatchingClickListener(picker, 2,this))
        view.findViewById<Button>(R.id.cancel_button)!!.setOnClickListener(
            FragmentClickListener(4, this))
    }

}
