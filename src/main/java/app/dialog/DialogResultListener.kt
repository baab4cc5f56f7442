/*
 * The input dialog's parent fragment implements this and receives the call on confirm; the
 * returned job may be null.
 */
package app.dialog

import kotlinx.coroutines.Job
import model.FetchAction

/**
 * Receives the action of an input, with the entered value in it: [opensPage] opens the page it
 * fetches, otherwise it runs in place.
 */
interface DialogResultListener {
    fun onInput(parentTitle: String, fetchAction: FetchAction, opensPage: Boolean): Job?
}
