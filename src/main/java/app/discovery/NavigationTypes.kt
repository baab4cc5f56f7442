/*
 * Types shared by the navigation pages: the host that runs item actions, the push modes of the
 * page stack, and the titles and icon a page offers for its breadcrumb. They also include the
 * entry a back gesture is removing, whose progress field is mutable and is updated as the gesture
 * moves.
 */
package app.discovery

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import model.FetchAction
import model.IconItem

/** The host of a [NavigationFragment] (its parent fragment or activity), which runs the actions of items. */
interface NavigationHost {
    /** Runs [action] for the player, then refreshes the [refreshLevels] topmost pages. */
    suspend fun executeAction(action: FetchAction, refreshLevels: Int)
}

/** How a page is pushed: onto the stack, as the new root of an emptied stack, or onto the home page alone. */
enum class PushMode { OnTopOfStack, SetAsHome, OnTopOfHome }

/** A page that names itself in the breadcrumbs: its titles and icon. */
interface NodeProvider {
    /**
     * A flow, so a page's breadcrumb titles can change after the page is shown.
     */
    fun getTitles(): Flow<List<String>>

    fun getIcon(): Flow<IconItem?>

    /** The page's list, where it has one. */
    fun getRecyclerView(): RecyclerView? = null
}

/** One breadcrumb: the titles of a page and its icon's thumbnail. */
data class Breadcrumb(val title: List<String>, val thumbnail: Drawable?)

/** The back stack entry that a back gesture is taking away, and how far the gesture is. */
class FocusedEntry(val fragment: Fragment, val name: String?, var progress: Float = 0f)
