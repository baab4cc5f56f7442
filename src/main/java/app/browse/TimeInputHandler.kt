/*
 * Turns the picked time into text and runs the input's action with it through the host, which must
 * be a DialogResultListener; for example, 07:30 is sent as "27000". Kind 0 takes the title from a
 * SlimBrowseItem; any other kind takes it from a MenuItem's text, which is empty when null.
 */
package app.browse

import androidx.fragment.app.Fragment
import app.dialog.DialogResultListener
import app.dialog.withInput
import model.InputAction
import model.MenuItem
import model.SlimBrowseItem

/**
 * Runs an item's time input with the picked time, in seconds after midnight, through [host]
 * (kind 0: a browse page's item, 1: a home menu item).
 */
class TimeInputHandler(
    private val host: Fragment,
    private val item: Any,
    private val input: InputAction,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(seconds: Int) {
        val title = if (kind == 0) (item as SlimBrowseItem).title else (item as MenuItem).text.orEmpty()
        (host as DialogResultListener).onInput(title, input.action.withInput(seconds.toString()), input.opensPage)
    }
}
