/*
 * Checks ServerSetupActivity's two ways to a saved server: picking one found by discovery, which
 * fills in the address and disables its field, and typing an address by hand. Both end with a
 * click on Save, after which the test reads back what went into the default SharedPreferences. The
 * activity and the preferences are lazy, so each test builds its own activity on first use.
 */
package de.cydator.squeezeclient.ui

import android.os.Looper
import android.preference.PreferenceManager
import app.discovery.ServerEntry
import de.cydator.squeezeclient.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.MusicServerStandIn
import stubs.server.Settings

@RunWith(RobolectricTestRunner::class)
class ServerSetupActivityTest {
    private val activity by lazy { Robolectric.buildActivity(ServerSetupActivity::class.java).setup().get() }
    private val prefs by lazy { PreferenceManager.getDefaultSharedPreferences(activity) }

    @Test
    fun discoveredServerIsPickedAndSaved() {
        // Unlike the other tests, discoveryPort is left unset here, because this test needs the
        // activity to find the server.
        val server = MusicServerStandIn.start(Settings().httpPort(0))
        try {
            val servers = activity.binding.serverName.adapter
            // Up to 50 rounds of about 100 ms each, roughly five seconds. Item 0 is the manual
            // entry, so a count above 1 means a server was found. The sleep gives discovery time
            // to run, and idleFor moves the main looper along.
            for (i in 0 until 50) {
                if (servers.count > 1) break
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            // If discovery found nothing, getItem(1) fails here.
            val entry = servers.getItem(1) as ServerEntry
            assertEquals("Stand-in Server", entry.name)
            // false turns off the dropdown's filtering; choosing the entry's name must fill
            // serverUrl from the discovered entry.
            activity.binding.serverName.setText(entry.name, false)
            assertEquals("127.0.0.1:${server.httpPort()}", activity.binding.serverUrl.text.toString())
            assertFalse(activity.binding.serverUrlLayout.isEnabled)
            activity.binding.username.setText("user")
            activity.binding.saveButton.performClick()
            assertEquals("127.0.0.1:${server.httpPort()}", prefs.getString("server_url", null))
            assertEquals("Stand-in Server", prefs.getString("server_name", null))
            // A user name without a password: neither of them is saved.
            assertFalse("user without password", prefs.contains("user") || prefs.contains("password"))
            assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            server.stop()
        }
    }

    @Test
    fun manualEntryIsSavedUnderItsUrl() {
        // Before any choice is made, the name field holds the manual-entry text.
        assertEquals(activity.getString(R.string.server_manual_entry), activity.binding.serverName.text.toString())
        activity.binding.serverUrl.setText("myhost:9000")
        activity.binding.username.setText("user")
        activity.binding.password.setText("secret")
        activity.binding.saveButton.performClick()
        // A manually typed server is saved with its URL as its name, so "myhost:9000" is stored
        // twice.
        assertEquals("myhost:9000", prefs.getString("server_name", null))
        assertEquals("user", prefs.getString("user", null))
        assertEquals("secret", prefs.getString("password", null))
    }
}
