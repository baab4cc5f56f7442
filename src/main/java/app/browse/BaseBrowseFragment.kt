/*
 * Base of pages that list items with the Paging library. Subclasses supply the player, the fetch
 * action and fetchPage. The private Source calls fetchPage with an offset and a count. The Pager
 * built on it is cached in the fragment's scope, and bindContent feeds that flow into a fresh
 * adapter for each view. Dialog choices and inputs become navigation through the parent
 * NavigationFragment or a command sent for the player.
 */
package app.browse

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MenuBinding
import app.dialog.DialogResultListener
import app.discovery.ChoiceHandler
import app.discovery.NavigationFragment
import app.discovery.NodeProvider
import app.menu.BaseBindingFragment
import app.menu.ItemDiffCallback
import app.util.service
import host.ActionHost
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.FetchAction
import model.PagedItems
import model.PagingParams
import model.PlayerId
import model.SlimBrowseItem
import app.menu.ItemAdapter as PageAdapter

/**
 * A page of items that [fetchPage] loads a part at a time, in a list (or a grid where the page can
 * use one); it answers the dialogs its items open and is the host of their sheets.
 */
abstract class BaseBrowseFragment :
    BaseBindingFragment<MenuBinding>(BindingFactories.BROWSE), NodeProvider, ChoiceHandler, DialogResultListener, ActionHost {

    /**
     * Set by bindContent and null until the first view is bound, so refresh does nothing before
     * then.
     */
    private var adapter: PageAdapter? = null

    // Kept for the fragment's life, so a page that comes back shows what it had (or its refresh).
    private val pages by lazy {
        Pager(PagingConfig(PAGE_SIZE)) { Source(this) }.flow.cachedIn(lifecycleScope)
    }

    abstract fun getPlayerId(): PlayerId

    /** The action whose menu the page shows; null for pages that have none. */
    abstract fun getFetchAction(): FetchAction?

    abstract suspend fun fetchPage(params: PagingParams): PagedItems

    open fun useGrid() = false

    open fun canShowGrid() = true

    open fun showIcons() = false

    fun getNavigationFragment(): NavigationFragment = parentFragment as? NavigationFragment
        ?: error("Parent of fragment $this doesn't implement required interface ${NavigationFragment::class.java.simpleName}")

    override fun bindContent(binding: MenuBinding) {
        // A grid needs both useGrid and canShowGrid; either one false gives a one-column list.
        val grid = useGrid() && canShowGrid()
        binding.recyclerView.layoutManager =
            if (grid) GridLayoutManager(requireContext(), GRID_COLUMNS) else LinearLayoutManager(requireContext())
        val adapter = PageAdapter(ItemDiffCallback(), showIcons(), grid)
        adapter.host = this
        binding.recyclerView.adapter = adapter
        this.adapter = adapter
        // Collected in the view's lifecycle scope, so collection stops with the view while the
        // cached pages live on; collectLatest drops a submit still running when newer data comes.
        viewLifecycleOwner.lifecycleScope.launch { pages.collectLatest { adapter.submitData(it) } }
    }

    override fun getRecyclerView() = requireBinding().recyclerView

    /** Loads the page's items anew. */
    fun refresh() {
        adapter?.refresh()
    }

    /** A choice of an item's list ("extra" holds the item) runs and the page refreshes. */
    override fun onChoice(choice: FetchAction, extra: Bundle?): Job? {
        // Returns null, starting nothing, when extra is null or has no "item".
        val item = extra?.let { BundleCompat.getParcelable(it, "item", SlimBrowseItem::class.java) } ?: return null
        return getNavigationFragment().navigate(choice, false, item, null)
    }

    override fun onInput(parentTitle: String, fetchAction: FetchAction, opensPage: Boolean): Job =
        if (opensPage) {
            // True opens a new page titled parentTitle; false sends the action for the player in
            // the fragment's scope and stays on this page.
            getNavigationFragment().launchNavigation(parentTitle, null, null, fetchAction)
        } else {
            lifecycleScope.launch { service().send(getPlayerId(), fetchAction) }
        }

    /** The items by their index in the menu, [PAGE_SIZE] at a time from the start. */
    private class Source(private val page: BaseBrowseFragment) : PagingSource<Int, SlimBrowseItem>() {
        /**
         * No refresh key, so a refresh always loads again from offset 0.
         */
        override fun getRefreshKey(state: PagingState<Int, SlimBrowseItem>): Int? = null

        @Suppress("UNCHECKED_CAST")
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SlimBrowseItem> = try {
            // A first load has no key and starts at 0; with PagingConfig's default it asks for
            // three pages (150 items), and later loads ask for 50.
            val result = page.fetchPage(PagingParams(params.key ?: 0, params.loadSize))
            val items = result.items as List<SlimBrowseItem>
            val end = result.offset + items.size
            // The next key comes from the server's offset. For example, with 300 items in all, the
            // first load returns 150 and gives key 150, then keys 200 and 250 follow, and the load
            // ending at 300 gives none. An empty result also stops paging, and there is never a
            // previous key.
            LoadResult.Page(items, null, if (items.isNotEmpty() && end < result.totalCount) end else null)
        } catch (e: CancellationException) {
            // Rethrown so a cancelled load stays a cancellation instead of becoming an error state
            // in the list.
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    companion object {
        const val PAGE_SIZE = 50
        const val GRID_COLUMNS = 3
    }
}
