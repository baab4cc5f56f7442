package app.discovery

import androidx.fragment.app.Fragment
import kotlinx.coroutines.Job
import model.FetchAction
import model.SlimBrowseItem

// SEAM of the nowplaying branch, to delete when NavigationFragment.kt (browse branch) joins the
// build: the two members the song info's actions call on it, which do nothing until then.
open class NavigationFragment : Fragment() {
    fun clearBackStack() {}

    fun launchNavigation(title: String?, item: SlimBrowseItem?, parent: SlimBrowseItem?, action: FetchAction): Job? = null
}
