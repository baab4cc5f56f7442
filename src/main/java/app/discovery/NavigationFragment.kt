/*
 * Hosts browse pages in a child fragment manager and shows that manager's back stack as
 * breadcrumbs in the host MainActivity. pushFragment gives each back stack entry and its fragment
 * tag the same name. refreshNodes uses that name to find each entry's fragment and, for every
 * NodeProvider, turns its titles and icon into a Breadcrumb map that updateBreadcrumbs renders.
 * The back stack callbacks track a predictive back gesture in focusedEntry, so the page being
 * popped fades out as the gesture progresses. navigate and launchNavigation turn browse actions
 * into pushes, action runs and pops, and the home menu flow decides which home nodes can be
 * opened.
 */
package app.discovery

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.activity.BackEventCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.browse.BrowseFragment
import app.menu.BaseBindingFragment
import databinding.FragmentNavigationBinding
import de.cydator.squeezeclient.R
import de.cydator.squeezeclient.SqueezeClientApplication
import de.cydator.squeezeclient.ui.MainActivity
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import model.FetchAction
import model.MenuItem
import model.NextWindow
import model.OnClickRefresh
import model.PlayerId
import model.SlimBrowseItem

/**
 * Fragment which hosts navigable child fragments and shows navigation breadcrumbs for them
 * in its [NavigationHost] host.
 */
class NavigationFragment :
    BaseBindingFragment<FragmentNavigationBinding>(FragmentNavigationBinding::inflate),
    FragmentManager.OnBackStackChangedListener {

    /**
     * Looks at the parent fragment first and then the activity, and throws if neither implements
     * NavigationHost.
     */
    private val requireNavigationHost: NavigationHost
        get() = parentFragment as? NavigationHost
            ?: activity as? NavigationHost
            ?: error("Parent of fragment $this doesn't implement required " +
                "interface ${NavigationHost::class.java.simpleName}")

    /**
     * Read from the "playerId" argument; throws if the arguments or the value are missing.
     */
    val playerId: PlayerId
        get() = BundleCompat.getParcelable(requireArguments(), "playerId", PlayerId::class.java)!!

    /**
     * Pops entries one at a time and at once until none are left; a home page added with SetAsHome
     * has no entry and stays.
     */
    fun clearBackStack() {
        val fm = childFragmentManager
        while (fm.backStackEntryCount > 0) {
            fm.popBackStackImmediate()
        }
    }

    private fun popBackStackLevels(levels: Int) {
        val fm = childFragmentManager
        // min keeps the count within the stack, so asking for 3 levels with 1 entry pops only 1.
        repeat(min(levels, fm.backStackEntryCount)) {
            fm.popBackStackImmediate()
        }
    }

    fun launchNavigation(
        title: String,
        item: SlimBrowseItem?,
        actionItem: SlimBrowseItem?,
        action: FetchAction
    ): Job {
        // Only the latest request pushes a page; a pending earlier one is cancelled before its
        // fragment is pushed.
        navigateJob?.cancel()
        navigateJob = lifecycleScope.launch {
            val fragment = BrowseFragment.create(playerId, title, action, item, actionItem)
            pushFragment(fragment, title, PushMode.OnTopOfStack)
        }
        return navigateJob!!
    }

    // Breadcrumb nodes of the back stack entries, keyed by back stack entry name
    private var nodeMap: Map<String, Breadcrumb> = emptyMap()
    /**
     * Replaced on every emission of the home menu flow; openHomeNode opens only node IDs found
     * here.
     */
    private var homeMenu: Map<String, MenuItem> = emptyMap()
    private var breadcrumbsJob: Job? = null
    private var navigateJob: Job? = null
    /**
     * Set only while a pop gesture is running; it excludes that entry from the normal breadcrumbs
     * and holds the gesture progress.
     */
    private var focusedEntry: FocusedEntry? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fm = childFragmentManager
        fm.addOnBackStackChangedListener(this)
        // Breadcrumbs are rebuilt when any direct child fragment starts; false leaves out
        // fragments nested deeper.
        fm.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    refreshNodes()
                }
            },
            false
        )
        lifecycleScope.launch {
            // Keep track of the home menu entries, for opening them by node ID
            (requireActivity().application as SqueezeClientApplication).connectionHelper
                .homeMenuFlow(playerId)
                .collect { menu ->
                    homeMenu = menu
                    // The home page opens once the menu is known.
                    if (childFragmentManager.fragments.isEmpty()) openHomeNode("home")
                }
        }
    }

    override fun onStart() {
        super.onStart()
        refreshNodes()
    }

    /**
     * Only pops of added fragments are tracked; the tag serves as the name because tags and back
     * stack names are the same.
     */
    override fun onBackStackChangeStarted(fragment: Fragment, pop: Boolean) {
        if (!pop || !fragment.isAdded) {
            return
        }
        focusedEntry = FocusedEntry(
            fragment = fragment,
            name = fragment.tag)
        updateBreadcrumbs()
    }

    /**
     * A cancelled gesture keeps the page, so focus is dropped and all breadcrumbs are rebuilt at
     * full opacity.
     */
    override fun onBackStackChangeCancelled() {
        focusedEntry = null
        refreshNodes()
        updateBreadcrumbs()
    }

    override fun bindContent(binding: FragmentNavigationBinding) {
        binding.root.background.alpha = 0
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun refreshNodes() {
        val context = requireContext()
        val thumbSize = context.resources.getDimensionPixelSize(R.dimen.breadcrumb_icon_size)
        val fm = childFragmentManager

        val newSources = (0 until fm.backStackEntryCount).map(fm::getBackStackEntryAt)
            .distinctBy { it.name }
            .mapNotNull {
                // Every entry pushed by pushFragment is named, so an unnamed entry is treated as
                // an error.
                val tag = it.name ?: throw IllegalStateException()
                (fm.findFragmentByTag(tag) as? NodeProvider)?.let { provider ->
                    val iconFlow = provider.getIcon().mapLatest { icon ->
                        icon?.loadThumbnail(context, thumbSize)
                    }
                    // combine emits once both the titles and the thumbnail have emitted, and again
                    // when either changes; mapLatest drops a thumbnail load that is still running
                    // when a newer icon arrives.
                    combine(provider.getTitles(), iconFlow) { title, thumbnail ->
                        tag to Breadcrumb(title, thumbnail)
                    }
                }
            }

        // Only one collector feeds nodeMap; the previous one still watches fragments from the old
        // stack.
        breadcrumbsJob?.cancel()

        // With no providers, the map and breadcrumbs are cleared directly and no collector is
        // started.
        if (newSources.isEmpty()) {
            nodeMap = emptyMap()
            updateBreadcrumbs()
        } else {
            val merged = combine(newSources) { it.toMap() }
            breadcrumbsJob = lifecycleScope.launch {
                merged.collect { map ->
                    nodeMap = map
                    updateBreadcrumbs()
                }
            }
        }
    }

    private fun updateBreadcrumbs() {
        val fm = childFragmentManager
        // Names are removed twice: duplicates, and the entry being popped. Entries whose node
        // hasn't arrived in nodeMap yet are skipped.
        val resolved = (0 until fm.backStackEntryCount).map(fm::getBackStackEntryAt)
            .distinctBy { it.name }
            .filter { it.name != focusedEntry?.name }
            .mapNotNull { nodeMap[it.name] }
        val focused = focusedEntry?.name?.let { nodeMap[it] }
        val focusedProgress = focusedEntry?.progress ?: 0f
        // The host must be a MainActivity; another NavigationHost fails this cast.
        val activity = requireNavigationHost as MainActivity
        val hasBreadcrumbs = resolved.isNotEmpty() || focused != null

        activity.binding.breadcrumbsContainer.isVisible = hasBreadcrumbs
        activity.binding.breadcrumbs.text = if (hasBreadcrumbs) {
            val builder = SpannableStringBuilder()
            resolved.forEach { MainActivity.appendBreadcrumb(builder, it, 1F) }
            if (focused != null) {
                val app = activity.applicationContext as SqueezeClientApplication
                // Fade out the breadcrumb of the fragment being popped while going back
                MainActivity.appendBreadcrumb(
                    builder,
                    focused,
                    1F - app.backProgressInterpolator.getInterpolation(focusedProgress)
                )
            }
            SpannedString(builder)
        } else {
            null
        }
    }

    /**
     * Only the end of the tracked pop clears focus; other commits leave refreshing to
     * onBackStackChanged.
     */
    override fun onBackStackChangeCommitted(fragment: Fragment, pop: Boolean) {
        if (fragment == focusedEntry?.fragment) {
            focusedEntry = null
            refreshNodes()
            updateBreadcrumbs()
        }
    }

    /**
     * Handle the [action] of [item], either by opening a new page or by running the action and
     * going back and refreshing as the next window settings of the action and item demand.
     *
     * @param actionItem [SlimBrowseItem] object of the action item that triggers the navigation
     */
    fun navigate(
        action: FetchAction,
        replaceCurrent: Boolean,
        item: SlimBrowseItem,
        actionItem: SlimBrowseItem?
    ): Job {
        // The action's own nextWindow takes precedence over the item's.
        val nextWindow = action.nextWindow ?: item.nextWindow
        // When an action item triggers the call, the pop is one level less: Parent pops nothing
        // and GrandParent pops one.
        val effectiveNextWindow = when {
            nextWindow == NextWindow.Parent && actionItem != null -> null
            nextWindow == NextWindow.GrandParent && actionItem != null -> NextWindow.Parent
            nextWindow == NextWindow.ParentWithRefresh ->
                if (actionItem != null) null else NextWindow.Parent
            else -> nextWindow
        }
        val refreshLevels = when {
            nextWindow == NextWindow.RefreshSelf && actionItem == null -> 1
            nextWindow == NextWindow.ParentWithRefresh -> if (actionItem == null) 2 else 1
            else -> 0
        }
        // Example: ParentWithRefresh with no action item and no onClick, not replacing, gives
        // refreshLevels 2 and onClickRefreshLevels 1. Levels is then 2, and after the action one
        // page is popped.
        val onClickRefreshLevels = when (item.actions?.onClick) {
            null -> if (replaceCurrent) 0 else 1
            OnClickRefresh.RefreshSelf -> if (actionItem == null) 1 else 0
            OnClickRefresh.RefreshParent -> if (actionItem != null) 1 else 2
            OnClickRefresh.RefreshGrandparent -> if (actionItem == null) 3 else 2
        }
        val levels = max(refreshLevels, onClickRefreshLevels)
        // Replacing with no nextWindow opens a new page and runs no action.
        if (replaceCurrent && nextWindow == null) {
            return launchNavigation(item.title, item, actionItem, action)
        }
        return lifecycleScope.launch {
            // The pop waits until the host has finished the action.
            requireNavigationHost.executeAction(action, levels)
            when (effectiveNextWindow) {
                NextWindow.Parent -> popBackStackLevels(1)
                NextWindow.GrandParent -> popBackStackLevels(2)
                else -> {}
            }
        }
    }

    /**
     * Unknown node IDs are ignored; the "home" node replaces the whole stack as its base page.
     */
    fun openHomeNode(nodeId: String) {
        if (homeMenu.values.none { it.nodeId == nodeId }) {
            return
        }
        val page = BrowseFragment().apply {
            arguments = bundleOf("playerId" to this@NavigationFragment.playerId, "nodeId" to nodeId)
        }
        pushFragment(
            page, "home:$nodeId", if (nodeId == "home") PushMode.SetAsHome else PushMode.OnTopOfStack
        )
    }

    override fun onBackStackChanged() {
        // While a pop gesture is tracked, the committed and cancelled callbacks do the rebuild.
        if (focusedEntry == null) {
            refreshNodes()
        }
    }

    /**
     * Progress goes from 0 to 1 and drives the fade of the popped breadcrumb.
     */
    override fun onBackStackChangeProgressed(backEventCompat: BackEventCompat) {
        focusedEntry?.let {
            it.progress = backEventCompat.progress
            updateBreadcrumbs()
        }
    }

    fun pushFragment(fragment: BaseBindingFragment<*>, name: String, pushMode: PushMode) {
        if (pushMode != PushMode.OnTopOfStack) {
            clearBackStack()
        }

        // The suffix keeps names unique when a node is opened more than once. For example,
        // "home:radio" pushed with 1 fragment and 2 entries becomes "home:radio-level3".
        val fullName = when (pushMode) {
            PushMode.SetAsHome -> name
            else -> "$name-level${childFragmentManager.fragments.size + childFragmentManager.backStackEntryCount}"
        }
        with(childFragmentManager.beginTransaction()) {
            // The home page has no animation and no back stack entry, so back gestures can't pop
            // it.
            if (pushMode != PushMode.SetAsHome) {
                setCustomAnimations(R.animator.page_enter, R.animator.page_exit, R.animator.page_pop_enter, R.animator.page_pop_exit)
            }
            replace(requireBinding().container.id, fragment, fullName)
            if (pushMode != PushMode.SetAsHome) {
                addToBackStack(fullName)
            }
            commit()
        }
    }
}
