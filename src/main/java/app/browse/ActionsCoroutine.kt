/*
 * The JvmName lets Java call openItemActions as a static method of ActionsCoroutine. The work runs
 * in the page's lifecycle scope, so leaving the page cancels the fetch before a sheet appears.
 */
@file:JvmName("ActionsCoroutine")

package app.browse

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.actions.ContextMenuFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.ItemActions
import model.PagingParams
import model.PlayerId
import model.SlimBrowseItem
import util.connectionHelper

/**
 * Opens the context menu of [item] over [page]: the items of its [actions]' "more" action, fetched
 * all at once for the player, on a sheet headed by [item]. The job ends when the sheet shows.
 */
fun openItemActions(page: Fragment, playerId: PlayerId, actions: ItemActions, item: SlimBrowseItem): Job =
    page.lifecycleScope.launch {
        // loadAction must be set; a null throws NullPointerException and the job fails before any
        // sheet is made.
        val info = page.requireContext().connectionHelper.fetchItems(playerId, actions.loadAction!!, PagingParams.ALL, false)
        ContextMenuFragment().apply {
            arguments = bundleOf("playerId" to playerId, "parent" to item, "initialItems" to ArrayList(info.items))
        }.show(page.childFragmentManager, "context_menu")
    }
