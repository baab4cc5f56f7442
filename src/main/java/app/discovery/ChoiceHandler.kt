/*
 * The choice dialog's parent fragment implements this and receives each pick; the returned job may
 * be null.
 */
package app.discovery

import android.os.Bundle
import kotlinx.coroutines.Job
import model.FetchAction

/** Receives the option picked in a choice dialog: its action, and the dialog's "extra" arguments. */
interface ChoiceHandler {
    fun onChoice(choice: FetchAction, extra: Bundle?): Job?
}
