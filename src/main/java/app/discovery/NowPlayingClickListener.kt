/*
 * One click listener class serves two now-playing controls, told apart by kind; any other kind
 * does nothing.
 */
package app.discovery

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.commands.PlayerCommand
import app.databinding.NowPlayingBinding
import app.playlist.NowPlayingFragment
import kotlinx.coroutines.launch
import util.FragmentUtils

/**
 * Clicks on the now-playing screen, by kind: 3 (fragment, binding) the toolbar's navigation goes
 * back to the bar; 4 (fragment, command) sends the command for the player.
 */
class NowPlayingClickListener(private val kind: Int, private val fragment: Any?, private val argument: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Returns the screen's motion layout to its start state.
            3 -> (argument as NowPlayingBinding).container.transitionToStart()
            4 -> {
                val nowPlaying = fragment as NowPlayingFragment
                // Sent in the fragment's lifecycle scope, so a send that is still pending is
                // cancelled when that scope ends.
                nowPlaying.lifecycleScope.launch { FragmentUtils.serviceClient(nowPlaying).send(argument as PlayerCommand) }
            }
        }
    }
}
