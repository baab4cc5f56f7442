/*
 * Tests browsing in MainActivity against a local server: menus opening with breadcrumbs and going
 * back, a paged library fetch and a track tap that plays, an album's detail sheet playing and
 * downloading, and a toggle. Rows are found by their visible text, and each check waits on screen
 * or on the server's player state.
 */
package app.browse

import android.app.DownloadManager
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.actions.ItemDetailFragment
import de.cydator.squeezeclient.ui.MainActivity
import kotlinx.coroutines.runBlocking
import model.FetchAction
import model.PagingParams
import model.PlayerId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.MusicServerStandIn
import stubs.server.Settings
import util.connectionHelper

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    /**
     * Initializers run in order, anew for every test: the server starts first, so its port and
     * first player exist when the preferences are written.
     */
    private val server = MusicServerStandIn.start(Settings().httpPort(0).discoveryPort(0))
    private val player = server.state().players().first()
    private val controller = run {
        // Both must be stored before setup, so the activity starts connected to this server with
        // this player active.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("server_url", "127.0.0.1:${server.httpPort()}").putString("active_player", player.id).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }
    private val activity = controller.get()

    @After
    fun stop() {
        controller.pause().stop().destroy()
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) = testing.waitFor(testing.timePasses, done)

    /**
     * Collects shown TextViews depth first in layout order; a hidden view contributes nothing, and
     * neither do its children.
     */
    private fun texts(view: View = activity.binding.root): List<TextView> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view)
        else -> emptyList()
    }

    /** Taps the row (or view) showing [text], once it shows. */
    private fun tap(text: String) {
        waitFor { texts().any { it.text.toString() == text } }
        var view: View = texts().first { it.text.toString() == text }
        // A row's text is usually not clickable itself, so the click goes to its nearest clickable
        // ancestor.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    private fun shows(vararg rows: String) = waitFor { texts().map { it.text.toString() }.containsAll(rows.toList()) }

    @Test
    fun homeMenuNodesOpenWithBreadcrumbsAndBackReturns() {
        shows("My Music", "Settings")
        tap("My Music")
        shows("Artists", "Albums", "Search tracks")
        waitFor { activity.binding.breadcrumbs.text.toString() == "My Music" }
        tap("Artists")
        shows("The Loopback Trio", "Ada Quartz", "Northern Static")
        waitFor { activity.binding.breadcrumbs.text.toString() == "My Music › Artists" }
        // The first back returns to the My Music page, the second to home, where the breadcrumbs
        // are hidden.
        activity.onBackPressedDispatcher.onBackPressed()
        shows("Albums")
        activity.onBackPressedDispatcher.onBackPressed()
        shows("My Music", "Settings")
        waitFor { !activity.binding.breadcrumbsContainer.isShown }
    }

    @Test
    fun libraryPagesAndATrackTapPlaysIt() {
        shows("My Music")
        // Fetched straight from the service client: the page starts at offset 1 with two items,
        // out of 4 albums in all.
        val page = runBlocking {
            activity.connectionHelper.fetchItems(
                PlayerId(player.id), FetchAction(listOf("browselibrary", "items"), mapOf("mode" to "albums"), null, null),
                PagingParams(1, 2), true
            )
        }
        assertEquals(listOf(1, 2, 4), listOf(page.offset, page.items.size, page.totalCount))
        assertEquals("Port Nine Thousand", page.items[0].title)
        tap("My Music")
        tap("Albums")
        tap("Port Nine Thousand")
        tap("2. Long Polling")
        // mode and playlist are the server's player state, so this waits for the tap's command to
        // reach the server.
        waitFor { player.mode == "play" }
        assertEquals(listOf(105), player.playlist)
    }

    /** An album's More opens its detail sheet: Play plays the album; Download asks for each of its songs' files. */
    @Test
    fun anAlbumsDetailSheetPlaysItAndDownloadsItsSongs() {
        tap("My Music")
        tap("Albums")
        // Opens the sheet anew on each call: finds the album row by its title, clicks its
        // context_custom button and waits for the sheet's view.
        val more = {
            waitFor { texts().any { it.text == "Port Nine Thousand" } }
            val row = generateSequence(texts().first { it.text == "Port Nine Thousand" } as View) { it.parent as? View }.first { it.isClickable }
            row.findViewById<View>(de.cydator.squeezeclient.R.id.context_custom).performClick()
            waitFor { sheet()?.view != null }
            sheet()!!
        }
        val sheet = more()
        // drop(1) skips the sheet's first text, which comes before the action rows.
        assertEquals(listOf("Add to playlist", "Play", "Play next", "Download"), texts(sheet.requireView()).map { it.text.toString() }.drop(1))
        texts(sheet.requireView()).first { it.text == "Play" }.performClick()
        // Also waits for the sheet to close, so the later more() finds only the new sheet.
        waitFor { player.mode == "play" && !sheet.isAdded }
        assertEquals(listOf(104, 105, 106), player.playlist)

        val download = more()
        texts(download.requireView()).first { it.text == "Download" }.performClick()
        waitFor { !download.isAdded }
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // One download request per song, its URL built from the server's port and the song's id.
        assertEquals(
            listOf(104, 105, 106).map { "http://127.0.0.1:${server.httpPort()}/music/$it/download" },
            (0L..downloads.requestCount).mapNotNull { downloads.getRequest(it) }.map { shadowOf(it).uri.toString() }
        )
    }

    /**
     * Walks every fragment and its descendants level by level, stopping at a level with no
     * children, and skips a sheet being removed, so a dismissed one isn't returned.
     */
    private fun sheet() = activity.supportFragmentManager.fragments.asSequence()
        .flatMap { generateSequence(listOf(it)) { level -> level.flatMap { f -> f.childFragmentManager.fragments }.ifEmpty { null } }.flatten() }
        .firstOrNull { it is ItemDetailFragment && it.isAdded && !it.isRemoving } as ItemDetailFragment?

    /** A toggle's tap sends the action that turns it over, and the page shows the new state. */
    @Test
    fun aToggleTapTurnsItOver() {
        tap("Settings")
        tap("Playback")
        tap("Shuffle")
        waitFor { player.shuffle == 1 }
        // Looked up on each call, since the page's rows may be rebuilt when the new state arrives.
        val box = { (texts().first { it.text == "Shuffle" }.parent as ViewGroup).findViewById<CheckBox>(de.cydator.squeezeclient.R.id.context_checkbox) }
        waitFor { box().isChecked }
        tap("Shuffle")
        waitFor { player.shuffle == 0 }
        waitFor { !box().isChecked }
        // Toggling must leave the activity open.
        assertFalse(activity.isFinishing)
    }
}
