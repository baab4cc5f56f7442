/*
 * Fetches a context menu and pushes it as a new list inside the context menu sheet.
 */
@file:JvmName("OpenContextMenuTask")

package contextmenu

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.actions.ActionListFragment
import app.actions.ContextMenuFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.FetchAction
import model.PagingParams
import model.PlayerId
import model.SlimBrowseItem
import util.connectionHelper

/**
 * Shows the items of [action], the context menu of [item], as the sheet's next list (back goes to
 * the list before), with [item] as its parent. They are fetched all at once for the sheet's player.
 */
fun openContextMenu(menuFragment: ContextMenuFragment, action: FetchAction, item: SlimBrowseItem): Job =
    menuFragment.lifecycleScope.launch {
        // The sheet's arguments must hold playerId; without it the !! throws inside the launched
        // job.
        val playerId = BundleCompat.getParcelable(menuFragment.requireArguments(), "playerId", PlayerId::class.java)!!
        // The fetch suspends in the fragment's lifecycle scope, so leaving the fragment cancels it
        // before any list is shown.
        val result = menuFragment.requireContext().connectionHelper.fetchItems(playerId, action, PagingParams.ALL, false)
        menuFragment.childFragmentManager.commit {
            replace(menuFragment.binding.listContainer.id, ActionListFragment().apply {
                // Copied into an ArrayList, a type a Bundle can hold.
                arguments = bundleOf("parent" to item, "items" to ArrayList(result.items))
            })
            addToBackStack(null)
        }
    }
