/*
 * Shows or hides a row's loading indicator, either directly or as the last step of a job.
 */
package callbacks

import androidx.core.view.isVisible
import app.menu.ItemViewHolder

/**
 * Kind 1: shows (true) or hides a row's loading indicator; kind 2: a job's completion handler that
 * hides it through the kind 1 callback it wraps.
 */
class LoadingCallback(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any value but true, null included, hides the indicator; every kind other than 1 is
        // treated as the wrapper.
        if (kind == 1) {
            (target as ItemViewHolder).binding.loadingIndicator.isVisible = value == true
        } else {
            (target as LoadingCallback).invoke(false)
        }
    }
}
