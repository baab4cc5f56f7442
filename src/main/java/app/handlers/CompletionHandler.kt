/*
 * A job completion callback chosen by kind; other kinds do nothing.
 */
package app.handlers

import androidx.fragment.app.DialogFragment
import app.playlist.NowPlayingFragment

/** Runs when a job ends; kind 5: an action from the song info closes the song info sheet. */
class CompletionHandler(private val kind: Int, private val target: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            // Skipped when the fragment is no longer added or no song info sheet is open; it runs
            // whether the job failed or not.
            5 -> (target as NowPlayingFragment).takeIf { it.isAdded }?.childFragmentManager
                ?.findFragmentByTag("song_info")?.let { (it as DialogFragment).dismiss() }
        }
    }
}
