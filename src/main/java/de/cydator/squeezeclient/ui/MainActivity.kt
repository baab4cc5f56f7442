/*
 * Hosts the drawer of players and the active player's fragments. The menus sit in
 * content_container under the tag navigation, and the now-playing screen and display pop-ups sit
 * in player_container. With no stored server, onCreate only opens setup; otherwise it starts the
 * local player and media services and collects the connection state while the screen is started.
 * switchToPlayer replaces playerScope, so jobs started for one player end when another becomes
 * active.
 */
package de.cydator.squeezeclient.ui

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ImageSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.search.SearchFragment
import app.search.SearchHost
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.browse.BaseBrowseFragment
import app.discovery.Breadcrumb
import app.discovery.NavigationFragment
import app.discovery.NavigationHost
import app.player.PlayerController
import app.playerui.ConnectionStateCollector
import app.playlist.NowPlayingFragment
import app.playlist.NowPlayingHost
import contextmenu.ContextMenuListener
import databinding.ActivityMainBinding
import de.cydator.squeezeclient.R
import de.cydator.squeezeclient.service.MediaService
import de.cydator.squeezeclient.service.localplayer.LocalPlaybackService
import emptystate.EmptyStateInfo
import fragments.DisplayMessageFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import model.FetchAction
import model.Player
import model.ServerConfig
import model.SlimBrowseItem
import util.connectionHelper
import util.prefs

/**
 * The main screen: the server's players in the drawer, and the active player's screens. It
 * follows the connection state; with no server stored it opens server setup.
 */
class MainActivity : AppCompatActivity(), NavigationHost, NowPlayingHost, ContextMenuListener, SearchHost {
    lateinit var binding: ActivityMainBinding

    /** Scope of the active player's jobs. */
    var playerScope: CoroutineScope? = null
    /**
     * Null until switchToPlayer first runs; refreshUi looks it up in players.
     */
    var activePlayer: Player? = null
    /**
     * Set true by switchToPlayer; this class never clears it.
     */
    var activePlayerReady = false
    var reconnectAttempts = 0

    /** The connected players, in the order of the drawer's entries (ids 1000 + index). */
    var players: List<Player> = emptyList()

    // The player's screens: the menus of the active player (created by switchToPlayer), ...
    val navigationFragment: NavigationFragment? get() = supportFragmentManager.findFragmentByTag("navigation") as? NavigationFragment
    /**
     * Each getter looks the fragment up anew by tag, so it is null when the fragment is not added,
     * e.g. before any player is active.
     */
    val queueFragment: Fragment? get() = supportFragmentManager.findFragmentByTag("queue")
    val controlsFragment: Fragment? get() = supportFragmentManager.findFragmentByTag("controls")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val toggle = ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.drawer_open, R.string.drawer_close)
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        binding.navigationView.setNavigationItemSelectedListener(::selectPlayer)
        // Without a stored server nothing else starts: setup replaces this activity, and the
        // services and state collection are skipped.
        if (ServerConfig.read(prefs) == null) {
            showServerSetup(false)
            return
        }
        // The local player and the media controls run while a server is set.
        startService(Intent(this, LocalPlaybackService::class.java))
        startService(Intent(this, MediaService::class.java))
        lifecycleScope.launch {
            // Collection stops at onStop and restarts at onStart, so a stopped screen gets no
            // state updates.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                connectionHelper.connectionState.collect(ConnectionStateCollector(this@MainActivity))
            }
        }
    }

    fun showServerSetup(cancelable: Boolean) {
        startActivity(Intent(this, ServerSetupActivity::class.java))
        // When not cancelable, this activity finishes, so Back from setup does not return to a
        // screen with no server.
        if (!cancelable) finish()
    }

    /** Back to waiting for the server: progress shows, the player's screens and the empty state hide. */
    fun resetPlayerUi() {
        // Fragments are hidden, not removed, so they keep their state and back stacks.
        supportFragmentManager.commit {
            listOfNotNull(navigationFragment, queueFragment, controlsFragment).forEach { hide(it) }
        }
        // contentContainer is nullable in the binding; where it is absent, only the other views
        // change.
        binding.contentContainer?.visibility = View.GONE
        binding.emptyState.visibility = View.GONE
        binding.loadingIndicator.visibility = View.VISIBLE
        binding.toolbar.subtitle = null
    }

    fun showEmptyState(info: EmptyStateInfo) {
        binding.contentContainer?.visibility = View.GONE
        binding.loadingIndicator.visibility = View.GONE
        binding.emptyState.visibility = View.VISIBLE
        binding.emptyIcon.setImageResource(info.icon)
        binding.emptyText.setText(info.text)
        binding.emptyDetail.text = info.detail
        // The detail line takes no room when there is no detail.
        binding.emptyDetail.isVisible = info.detail != null
    }

    /** Marks the active player in the drawer and rebuilds the options menu. */
    fun refreshUi() {
        // indexOf is -1 when the active player is no longer listed, and the drawer's check then
        // stays as it was.
        val index = players.indexOf(activePlayer)
        if (index >= 0) binding.navigationView.setCheckedItem(1000 + index)
        invalidateOptionsMenu()
    }

    /** Makes [player] the active one, with a new scope for its jobs, and shows its menus. */
    fun switchToPlayer(player: Player) {
        // The menus are rebuilt only for a different player; the same player keeps its fragment
        // and its open pages.
        if (navigationFragment?.playerId != player.playerId) {
            val fragment = NavigationFragment().apply { arguments = bundleOf("playerId" to player.playerId) }
            supportFragmentManager.commit {
                replace(R.id.content_container, fragment, "navigation")
                setPrimaryNavigationFragment(fragment)
            }
        }
        // The old scope is cancelled before the new one is made, so the previous player's jobs
        // stop.
        playerScope?.cancel()
        playerScope = MainScope()
        activePlayer = player
        activePlayerReady = true
        binding.emptyState.visibility = View.GONE
        binding.toolbar.subtitle = player.name
        refreshUi()
        showPlayer(player)
    }

    /** Commands for the active player. */
    val playerController: PlayerController?
        get() = activePlayer?.let { PlayerController(playerScope ?: return null, connectionHelper, it.playerId) }

    /** The player's now-playing screen ("controls") and the pop-ups of its display, unless they show it already. */
    private fun showPlayer(player: Player) {
        // Returns early when the controls already show this player, so pop-ups are not added
        // twice.
        if ((controlsFragment as NowPlayingFragment?)?.playerId == player.playerId) return
        val messages = DisplayMessageFragment().apply { arguments = bundleOf("playerId" to player.playerId) }
        // replace removes every fragment in player_container, including an earlier
        // display_message, before the new pair is added; the pop-up fragment starts hidden.
        supportFragmentManager.commit {
            replace(R.id.player_container, NowPlayingFragment().apply { arguments = bundleOf("playerId" to player.playerId) }, "controls")
            add(R.id.player_container, messages, "display_message")
            hide(messages)
        }
    }

    /** A player picked in the drawer becomes the active one and is remembered. */
    private fun selectPlayer(item: MenuItem): Boolean {
        // Item ids map back by subtracting 1000, so item id 1002 picks players[2]; ids outside the
        // list give null and the pick is refused.
        val player = players.getOrNull(item.itemId - 1000) ?: return false
        prefs.edit().putString("active_player", player.playerId.id).apply()
        switchToPlayer(player)
        binding.drawerLayout.closeDrawers()
        return true
    }

    /** Runs [action] for the active player, then loads the [refreshLevels] topmost pages anew. */
    override suspend fun executeAction(action: FetchAction, refreshLevels: Int) {
        val navigation = navigationFragment ?: return
        connectionHelper.send(navigation.playerId, action)
        // Pages are counted from the top of the back stack: with 4 entries and refreshLevels 2,
        // entries 3 and 2 refresh, 0 refreshes none, and more than 4 refreshes all. Pages that are
        // not browse pages are skipped.
        val pages = navigation.childFragmentManager
        (pages.backStackEntryCount - 1 downTo 0).take(refreshLevels)
            .forEach { (pages.findFragmentByTag(pages.getBackStackEntryAt(it).name) as? BaseBrowseFragment)?.refresh() }
    }

    /** An action picked in a context menu opened from a browse page: it runs, or navigates as its next window says. */
    override fun onContextMenuItemSelected(parent: SlimBrowseItem, item: SlimBrowseItem): Job? {
        // Returns null when the item has no actions, when no player is active, or when neither
        // action exists.
        val actions = item.actions ?: return null
        val playerId = activePlayer?.playerId ?: return null
        // A run action wins over a fetch action; its job is returned so the caller can follow it.
        actions.runAction?.let { action -> return lifecycleScope.launch { connectionHelper.send(playerId, action) } }
        return navigationFragment?.navigate(actions.fetchAction ?: return null, false, item, parent)
    }

    /** The toolbar's search opens the search screen over the player's menus, once a player is active. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is built again after each invalidateOptionsMenu, so the item is added anew each
        // time rather than duplicated.
        menu.add(R.string.search).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener { openSearch() }
        return super.onCreateOptionsMenu(menu)
    }

    private fun openSearch(): Boolean {
        // Returns false until the menus exist; a second tap while search shows adds nothing.
        val navigation = navigationFragment ?: return false
        if (supportFragmentManager.findFragmentByTag("search") == null) {
            supportFragmentManager.commit { hide(navigation); add(R.id.content_container, SearchFragment(), "search") }
        }
        return true
    }

    override fun closeSearch() {
        val search = supportFragmentManager.findFragmentByTag("search") ?: return
        supportFragmentManager.commit {
            remove(search)
            navigationFragment?.let { show(it) }
        }
    }

    /** The player's menus show again (the search screen closes) before a search result page opens on them. */
    fun prepareNavigation() = closeSearch()

    override fun onDestroy() {
        // The player scope is not tied to the lifecycle, so it must be cancelled here.
        playerScope?.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Appends [crumb] (its thumbnail, then its titles) to the breadcrumbs in [builder], after
         * a separator, drawn with [alpha].
         */
        fun appendBreadcrumb(builder: SpannableStringBuilder, crumb: Breadcrumb, alpha: Float) {
            // Example: a builder holding "Home", a crumb titled Artists and A, alpha 0.5 and no
            // thumbnail give "Home › Artists › A", with only the part after the first separator
            // drawn at half alpha.
            if (builder.isNotEmpty()) builder.append(" › ")
            val start = builder.length
            crumb.thumbnail?.let { thumbnail ->
                val icon = thumbnail.mutate().apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
                icon.alpha = (alpha * 255).toInt()
                builder.append(" ", ImageSpan(icon), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ")
            }
            builder.append(crumb.title.joinToString(" › "))
            builder.setSpan(object : CharacterStyle() {
                override fun updateDrawState(paint: TextPaint) {
                    // Scales whatever alpha the text already has, so 255 at 0.5 becomes 127.
                    paint.alpha = (paint.alpha * alpha).toInt()
                }
            }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
