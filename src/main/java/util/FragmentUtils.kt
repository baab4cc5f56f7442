/*
 * Lets Java fragments reach the shared service client and ask for a time of day in a 24-hour
 * picker, answered in seconds after midnight.
 */
package util

import androidx.fragment.app.Fragment
import app.browse.TimeInputHandler
import app.slim.SlimRepository
import app.util.service
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import model.InputAction

object FragmentUtils {
    /** The app-wide service client. */
    @JvmStatic
    fun serviceClient(fragment: Fragment): SlimRepository = fragment.service()

    /** Asks for a time of day, starting at the input's initial one (seconds after midnight). */
    @JvmStatic
    fun showTimeInput(fragment: Fragment, title: String?, input: InputAction, handler: TimeInputHandler) {
        // A missing or non-numeric initial value starts the picker at midnight.
        val seconds = input.initialText?.toIntOrNull() ?: 0
        // For 45000 s the picker opens at 12:30 (45000 / 3600 = 12, 45000 / 60 % 60 = 30); seconds
        // below a whole minute are dropped.
        val picker = MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(seconds / 3600).setMinute(seconds / 60 % 60).setTitleText(title).build()
        picker.addOnPositiveButtonClickListener { handler(picker.hour * 3600 + picker.minute * 60) }
        picker.show(fragment.childFragmentManager, "time")
    }
}
