/*
 * The page's arguments carry playerId, fetchAction, listPosition and title; playerId and
 * fetchAction must be present, or the !! throws.
 */
package app.browse

import androidx.core.os.BundleCompat
import app.util.service
import kotlinx.coroutines.flow.flowOf
import model.FetchAction
import model.IconItem
import model.PagedItems
import model.PagingParams
import model.PlayerId

/**
 * The sub-items of one item ("listPosition") of the page of "fetchAction": the item is fetched
 * anew and its sub-items make the one page.
 */
class SubItemsFragment : BaseBrowseFragment() {
    override fun getPlayerId() = BundleCompat.getParcelable(requireArguments(), "playerId", PlayerId::class.java)!!

    override fun getFetchAction() = BundleCompat.getParcelable(requireArguments(), "fetchAction", FetchAction::class.java)

    override suspend fun fetchPage(params: PagingParams): PagedItems {
        val position = requireArguments().getInt("listPosition")
        // Fetches only the one item at listPosition, with its range fixed at one; when no item
        // comes back, the page is empty.
        val parent = service().fetchItems(getPlayerId(), getFetchAction()!!, PagingParams(position, 1), true)
        return ItemListWrapper(parent.items.firstOrNull()?.subItems.orEmpty())
    }

    /**
     * With no "title" argument, the title list is empty.
     */
    override fun getTitles() = flowOf(listOfNotNull(requireArguments().getString("title")))

    override fun getIcon() = flowOf<IconItem?>(null)
}
