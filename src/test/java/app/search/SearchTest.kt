/*
 * Drives the search screen of MainActivity against a local server started by MusicServerStandIn,
 * finding views by their visible text. texts and tap walk the window's view tree. waitFor lets the
 * main looper and background threads advance until the expected text shows.
 */
package app.search

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import de.cydator.squeezeclient.R
import de.cydator.squeezeclient.ui.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.MusicServerStandIn
import stubs.server.Settings

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val server = MusicServerStandIn.start(Settings().httpPort(0).discoveryPort(0))
    /**
     * Property initializers run in order, so the server exists and its port is stored before the
     * activity is built and connects.
     */
    private val controller = run {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("server_url", "127.0.0.1:${server.httpPort()}").commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }
    private val activity = controller.get()

    @After
    fun stop() {
        controller.pause().stop().destroy()
        server.stop()
    }

    /** Runs the main looper until [done], for at most ten seconds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // idleFor runs main-thread work but does not wait for other threads, so the real sleep
            // gives network replies time to arrive.
            Thread.sleep(20)
        }
    }

    /**
     * Walks depth first in child order. A view that is not shown hides its whole subtree, and only
     * TextView texts are kept, which includes buttons since they extend TextView.
     */
    private fun texts(view: View = activity.window.decorView): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun tap(text: String) {
        waitFor { text in texts() }
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(activity.window.decorView)!!
        // The text is often in a label that takes no clicks, so the climb stops at the first
        // clickable ancestor, such as a list row.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    @Test
    fun typedQueryShowsCountsAndCategoryOpensItsResults() {
        waitFor { "My Music" in texts() }
        tap("Search")
        waitFor { activity.findViewById<EditText>(R.id.edit_search) != null }
        activity.findViewById<EditText>(R.id.edit_search).setText("o")
        // The stand-in's library: two artists, all four albums and four tracks hold an "o".
        waitFor { texts().joinToString().contains("Artists, 2, Albums, 4, Tracks, 4, Genres, 0, Radio, 4") }
        tap("Tracks")
        waitFor { texts().containsAll(listOf("Library: o", "Echo Reply", "Time To Live", "Long Polling", "Second Hand")) }
    }
}
