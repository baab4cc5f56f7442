/*
 * Turns each connection state into main-screen changes: a disconnect or failure tears down the
 * active player, its scope and the player UI; a disconnect also retries before showing an error; a
 * connection rebuilds the player menu, picks the active player and reveals the player fragments.
 * Values must be ConnectionState and the target a MainActivity, or the casts throw
 * ClassCastException. The activity's reconnectAttempts counter is shared between emits:
 * Disconnected raises it and Connected resets it.
 */
package app.playerui

import android.util.Log
import android.view.View
import androidx.fragment.app.commit
import connection.ConnectionState
import de.cydator.squeezeclient.R
import de.cydator.squeezeclient.ui.MainActivity
import emptystate.EmptyStateInfo
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import model.PlayerId
import model.ServerConfig
import util.connectionHelper
import util.prefs

/** Shows the connection state on the main activity. */
class ConnectionStateCollector(val target: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // connection state -> main activity
        val state = value as ConnectionState
        val activity = target as MainActivity
        when (state) {
            is ConnectionState.Disconnected -> {
                activity.resetPlayerUi()
                // Cancel the old player scope before dropping it so its jobs stop rather
                // than run on unreferenced.
                activity.playerScope?.cancel()
                activity.playerScope = null
                activity.activePlayer = null
                activity.activePlayerReady = false
                // With no stored server, show setup straight away; the attempt counter is
                // left untouched.
                if (ServerConfig.read(activity.prefs) == null) {
                    activity.showServerSetup(false)
                } else if (++activity.reconnectAttempts < 3) {
                    activity.connectionHelper.reconnect()
                } else {
                    activity.showEmptyState(EmptyStateInfo.create(R.drawable.ic_connection_error, R.string.connection_lost, 4, null))
                }
            }

            is ConnectionState.Connecting -> {
                // Only the player UI is reset here; the player scope and active player stay until
                // a later state decides.
                activity.resetPlayerUi()
            }

            is ConnectionState.Connected -> {
                // A successful connection restores the full retry allowance for later disconnects.
                activity.reconnectAttempts = 0
                // Players that are not connected are excluded from both the menu and the
                // selection.
                val players = state.players.filter { it.connected }
                val menu = activity.binding.navigationView.menu
                // Remove the group first so repeated Connected states do not stack
                // duplicate entries. Item ids are index + 1000, so the first player gets
                // 1000.
                menu.removeGroup(R.id.players)
                // activity.players is set from the same filtered list, so menu id 1000 + i refers
                // to players[i]; for example id 1002 is the third connected player.
                players.forEachIndexed { index, player ->
                    menu.add(R.id.players, index + 1000, 0, player.name).setIcon(R.drawable.ic_speaker)
                }
                // Exclusive checkable group: at most one player entry shows as checked.
                menu.setGroupCheckable(R.id.players, true, true)
                activity.players = players
                val savedPlayerId = activity.prefs.getString("active_player", null)?.let { PlayerId(it) }
                // A saved player that is absent from the connected list falls back to the
                // first connected one.
                val player = players.firstOrNull { it.playerId == savedPlayerId } ?: players.firstOrNull()
                if (player != null) {
                    // All present player fragments are shown in one transaction; any that is null
                    // is left out.
                    activity.supportFragmentManager.commit {
                        activity.navigationFragment?.let {
                            show(it)
                            // As primary navigation fragment its child fragment manager takes
                            // back-stack pops.
                            setPrimaryNavigationFragment(it)
                        }
                        activity.queueFragment?.let { show(it) }
                        activity.controlsFragment?.let { show(it) }
                    }
                    // contentContainer is nullable in the binding, so some layouts lack it.
                    activity.binding.contentContainer?.visibility = View.VISIBLE
                    activity.binding.loadingIndicator.visibility = View.GONE
                    activity.binding.toolbar.subtitle = activity.activePlayer?.name
                    activity.refreshUi()
                    // The choice is stored only when nothing was saved, so a fallback
                    // never overwrites a remembered player.
                    if (savedPlayerId == null) {
                        // no player was remembered yet, store the chosen one
                        val editor = activity.prefs.edit()
                        editor.putString("active_player", player.playerId.id)
                        editor.apply()
                    }
                    // Switching comes last, after the UI is visible and the choice stored.
                    activity.switchToPlayer(player)
                } else {
                    // No connected players leaves the UI on the empty state.
                    activity.showEmptyState(EmptyStateInfo.create(R.drawable.ic_speaker, R.string.connection_no_players, 124, null))
                }
            }

            is ConnectionState.Failed -> {
                // Same teardown as a disconnect, but no reconnect is attempted.
                Log.w("MainActivity", "Connection failed", state.cause)
                activity.resetPlayerUi()
                activity.playerScope?.cancel()
                activity.playerScope = null
                activity.activePlayer = null
                activity.activePlayerReady = false
                // The cause's message, which may be null, is passed as the detail.
                activity.showEmptyState(
                    EmptyStateInfo.create(R.drawable.ic_connection_error, R.string.connection_failed, 80, state.cause.message)
                )
            }
        }
    }
}
