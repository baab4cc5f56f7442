/*
 * Fills the popup fragment with each PopupPlay message of the player's display, shows the fragment
 * if hidden and restarts its hide timer, so it disappears after the newest message's own delay.
 * Values must be DisplayMessage and the target a DisplayMessageFragment.
 */
package app.playerui

import android.view.View
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope
import databinding.DisplayMessageBinding
import fragments.DisplayMessageFragment
import images.loadMessageIcon
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import model.DisplayMessage
import model.DisplayMessageType

/** Pops up the messages of the player's display. */
class DisplayMessageCollector(val target: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // display messages -> popup fragment
        val message = value as DisplayMessage
        val fragment = target as DisplayMessageFragment
        // Other message types are ignored here.
        if (message.type == DisplayMessageType.PopupPlay) {
            (fragment.binding as DisplayMessageBinding).messageText.text =
                message.text.filterNotNull().joinToString("\n").trim()
            (fragment.binding as DisplayMessageBinding).messageIcon.loadMessageIcon(message)
            (fragment.binding as DisplayMessageBinding).messageIcon.visibility =
                if (message.getIconUrl(fragment.requireContext()) != null) View.VISIBLE else View.GONE
            // Show only when hidden, avoiding a redundant synchronous transaction.
            if (!fragment.isVisible) {
                fragment.parentFragmentManager.commitNow { show(fragment) }
            }
            // Cancel the pending hide so each new message gets its full display time.
            fragment.hideJob?.cancel()
            // Launched in the fragment's lifecycleScope, so a pending hide stops when the fragment
            // is destroyed.
            fragment.hideJob = fragment.lifecycleScope.launch { fragment.hideAfterDelay(message) }
        }
    }
}
