/*
 * Starts MainActivity against a local MusicServerStandIn and checks how the connection shows in
 * the UI. The navigation menu must list only connected players, the saved active player must be
 * checked and named in the toolbar subtitle, and players the server adds later must be appended.
 * When the server stops or refuses the connection, connectionHelper must end in
 * ConnectionState.Failed, with the failure message shown in the empty-state views.
 */
package de.cydator.squeezeclient.ui

import android.os.Looper
import android.preference.PreferenceManager
import connection.ConnectionState
import de.cydator.squeezeclient.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.MusicServerStandIn
import stubs.server.ServerState
import stubs.server.Settings
import util.connectionHelper
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class MainActivityConnectTest {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())


    @Test
    fun listsTheConnectedPlayersAndPicksTheSavedOne() {
        // The server requires the credentials "me" and "secret", and the same pair is saved as
        // user and password below, so the login must go through.
        val server = MusicServerStandIn.start(
            Settings().httpPort(0).discoveryPort(0).credentials("me", "secret").player("00:04:20:00:00:03", "Office")
        )
        // One of the server's players is marked disconnected before the app connects; the two
        // expected menu entries leave it out.
        server.state().updatePlayer("00:04:20:00:00:01", ServerState.Topic.PLAYERS) { it.connected = false }
        prefs.edit().putString("server_url", "127.0.0.1:${server.httpPort()}").putString("user", "me")
            .putString("password", "secret").putString("active_player", "00:04:20:00:00:03").commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val menu = activity.binding.navigationView.menu
        try {
            // The menu fills asynchronously, so its size is awaited before its titles are compared
            // in order.
            waitFor { menu.size() == 2 }
            assertEquals(listOf("Living Room", "Office"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
            assertEquals("Office", activity.binding.toolbar.subtitle)
            assertTrue(menu.findItem(1001).isChecked)
            // the server tells of a new player
            server.addPlayer("00:04:20:00:00:04", "Garden")
            // A player added while connected must reach the menu without a reconnect, taking it
            // from two entries to three.
            waitFor { menu.size() == 3 }
            // and of its end
            server.stop()
            // Stopping the server mid-session must move connectionState to Failed rather than
            // leave it connected.
            waitFor { activity.connectionHelper.connectionState.value is ConnectionState.Failed }
        } finally {
            // The server is stopped again here so that it ends even when an assertion fails before
            // the stop above.
            server.stop()
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aRefusedConnectionShowsTheFailure() {
        // A server is started only to learn a free port and stopped at once, so nothing listens at
        // this address and the connection is refused.
        val server = MusicServerStandIn.start(Settings().httpPort(0).discoveryPort(0))
        val address = "127.0.0.1:${server.httpPort()}"
        server.stop()
        prefs.edit().putString("server_url", address).commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The empty-state view being shown is the sign that the failure reached the UI.
        waitFor { activity.binding.emptyState.isShown }
        val state = activity.connectionHelper.connectionState.value as ConnectionState.Failed
        assertEquals(activity.getString(R.string.connection_failed), activity.binding.emptyText.text.toString())
        assertEquals(state.cause.message, activity.binding.emptyDetail.text.toString())
        // The failure message must name the address that was tried.
        assertTrue(state.cause.message!!.contains(address))
        controller.pause().stop().destroy()
    }
}
