/*
 * Tests the item action sheets: the context menu that openItemActions opens, with its nested
 * song-info page and back button, and the rows ItemDetailFragment builds from an item's actions.
 * Each test starts a local server, stores its address, sets up MainActivity, waits until connected
 * and adds SheetHost, which sends a picked row's fetch action for PLAYER so its effect shows in
 * the server's state.
 */
package app.actions

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.browse.openItemActions
import connection.ConnectionState
import contextmenu.ContextMenuListener
import de.cydator.squeezeclient.R
import de.cydator.squeezeclient.ui.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.DownloadRequestData
import model.FetchAction
import model.ItemActions
import model.PlayerId
import model.SlimBrowseItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.MusicServerStandIn
import stubs.server.Settings
import util.connectionHelper
import testing.waitFor

/**
 * Shared by SheetHost's sends and the playlist checks, so both name the same player.
 */
private val PLAYER = PlayerId("00:04:20:00:00:01")

/** The page a sheet opens from, as now playing is: it runs a picked action for the player. */
class SheetHost : Fragment(), ContextMenuListener {
    // Launched in the host's lifecycle scope, so the send is cancelled with the host; the !! calls
    // need a row that has a fetch action.
    override fun onContextMenuItemSelected(parent: SlimBrowseItem, item: SlimBrowseItem): Job =
        lifecycleScope.launch { requireContext().connectionHelper.send(PLAYER, item.actions!!.fetchAction!!) }
}

@RunWith(RobolectricTestRunner::class)
class ItemSheetsTest {
    private lateinit var server: MusicServerStandIn
    /**
     * Only built here; connect() sets it up after storing the server URL, so the activity connects
     * to that server.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val host = SheetHost()


    /**
     * Every test action carries track_id 101, the id the playlist check expects to see appended.
     */
    private fun action(vararg cmd: String) = FetchAction(cmd.toList(), mapOf("track_id" to "101"), null, null)

    private fun track(actions: ItemActions, subText: String?) =
        SlimBrowseItem(0, "Ping", subText, null, null, null, null, null, null, actions, null, null, null)

    /** The rows of a sheet's list, as shown. */
    private fun rows(list: RecyclerView) = list.children.map { it as TextView }.toList()

    @Before
    fun connect() {
        server = MusicServerStandIn.start(Settings().httpPort(0).discoveryPort(0))
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("server_url", "127.0.0.1:${server.httpPort()}").commit()
        val activity = controller.setup().get()
        // Waits for Connected so that actions sent from the sheets reach the server.
        waitFor { activity.connectionHelper.connectionState.value is ConnectionState.Connected }
        // commitNow attaches the host at once, so sheets can open in its child fragment manager
        // right away.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
        server.stop()
    }

    @Test
    fun contextMenuShowsTheItemsActionsOpensSongInfoAndRunsAnAction() {
        val more = FetchAction(listOf("trackinfo", "items"), mapOf("track_id" to "101"), null, true)
        val item = track(ItemActions(null, null, null, null, null, more, null, null, null, null, null, null, null), "Local Host")
        openItemActions(host, PLAYER, item.actions!!, item)
        waitFor { host.childFragmentManager.findFragmentByTag("context_menu")?.view != null }
        val menu = host.childFragmentManager.findFragmentByTag("context_menu") as ContextMenuFragment
        val binding = menu.binding
        // A lambda, not a value, so each use finds the list of whichever page the sheet shows at
        // that moment.
        val list = { menu.childFragmentManager.findFragmentById(R.id.list_container)!!.requireView() as RecyclerView }
        assertEquals("Ping" to "Local Host", binding.title.text.toString() to binding.subtitle.text.toString())
        assertEquals(listOf("Play", "Play next", "Add to playlist", "Song info"), rows(list()).map { it.text.toString() })
        assertEquals(View.GONE, binding.breadcrumbContainer.visibility)

        rows(list()).last().performClick()
        waitFor { binding.breadcrumbContainer.visibility == View.VISIBLE && rows(list()).size == 5 }
        assertEquals("Song info", binding.breadcrumbTitle.text.toString())
        assertEquals("Artist: The Loopback Trio", rows(list()).first().text.toString())
        // info rows have no action: they can't be tapped
        assertEquals(listOf(false), rows(list()).map { it.isEnabled }.distinct())

        binding.backButton.performClick()
        waitFor { rows(list()).size == 4 }
        assertEquals(View.GONE, binding.breadcrumbContainer.visibility)

        // Copied under the state's lock so the server can't change the list mid-read; the copy is
        // the baseline for the check below.
        val before = synchronized(server.state()) { server.state().player(PLAYER.id).playlist.toList() }
        // Row 2 is Add to playlist; SheetHost sends its action, which appends track 101 as the
        // assertion below expects.
        rows(list())[2].performClick()
        // The menu closes once an action is picked; only then is the server's playlist compared.
        waitFor { !menu.isAdded }
        assertEquals(before + 101, synchronized(server.state()) { server.state().player(PLAYER.id).playlist.toList() })
    }

    @Test
    fun detailSheetHasARowForEachActionOfTheItem() {
        // Add, play and add-hold actions sit in consecutive slots; the expected labels follow that
        // slot order.
        val all = ItemActions(null, action("add"), action("play"), action("add-hold"), null, null, null, null, null, null, null, null, null)
        val playOrDownload = ItemActions(null, null, action("play"), null, null, null, DownloadRequestData(listOf("download"), null, "t"), null, null, null, null, null, null)
        for ((actions, labels) in listOf(all to listOf("Add to playlist", "Play", "Play next"), playOrDownload to listOf("Play", "Download"))) {
            // Only the first case has subtitle text, which the visibility check below relies on.
            val sheet = ItemDetailFragment().apply { arguments = bundleOf("item" to track(actions, if (actions == all) "Local Host" else null)) }
            // Reusing the tag each round works because dismissNow removed the previous sheet.
            sheet.show(host.childFragmentManager, "itemactions")
            waitFor { sheet.view != null }
            assertEquals(labels, rows(sheet.binding.recyclerView).map { it.text.toString() })
            assertEquals(actions == all, sheet.binding.subtitle.visibility == View.VISIBLE)
            assertEquals(View.GONE, sheet.binding.poster.visibility)
            sheet.dismissNow()
        }
    }
}
