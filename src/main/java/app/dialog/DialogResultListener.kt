package app.dialog

import kotlinx.coroutines.Job
import model.FetchAction

/**
 * Receives the action of an input, with the entered value in it: [allowPrompt] opens the page it
 * fetches, otherwise it runs in place.
 */
interface DialogResultListener {
    fun openChoices(parentTitle: String, fetchAction: FetchAction, allowPrompt: Boolean): Job?
}
