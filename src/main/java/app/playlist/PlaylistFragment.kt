/*
 * Shows the playlist of the player in the arguments, wiring taps and drags through ItemTapListener
 * and ItemMoveListener. The adapter and playlistTimestamp belong to the fragment and outlive its
 * view, while the binding exists only between onCreateView and onDestroyView, so getBinding throws
 * outside that span. Each view creation reloads the full playlist and starts observeLifecycle in
 * the view's scope.
 */
package app.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.databinding.PlayerBinding
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.launch
import model.PagingParams
import model.PlayerId
import model.PlaylistItem
import util.FragmentUtils

/**
 * The playlist of the player (argument "playerId") in the now-playing sheet: a tap plays the
 * track, a drag moves it; the current track is highlighted, and a new playlist is loaded again.
 */
@OptIn(ExperimentalTime::class)
class PlaylistFragment : Fragment() {
    @JvmField
    val adapter = ItemAdapter()

    /** The timestamp of the playlist the list shows. */
    var playlistTimestamp: Instant? = null
    private var playerBinding: PlayerBinding? = null

    fun getBinding(): PlayerBinding = playerBinding!!

    /**
     * Throws when the arguments hold no PlayerId under playerId.
     */
    fun playerId(): PlayerId = BundleCompat.getParcelable(requireArguments(), "playerId", PlayerId::class.java)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PlayerBinding.inflate(inflater, container, false).also { playerBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.onTap = ItemTapListener(this, 1)
        getBinding().recyclerView.adapter = adapter
        ItemTouchHelper(PlaylistDragCallback(ItemMoveListener(this, 0), ItemMoveListener(this, 1)))
            .attachToRecyclerView(getBinding().recyclerView)
        // The full load runs on every view creation, whatever the status timestamp.
        onPlaylistReplaced()
        viewLifecycleOwner.lifecycleScope.launch { observeLifecycle() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        playerBinding = null
    }

    /** Loads the whole playlist (again). */
    fun onPlaylistReplaced() {
        // Tied to the view's lifecycle, so the load is cancelled with the view; viewLifecycleOwner
        // throws when there is no view. Each call starts its own load, and the adapter keeps
        // whichever finishes last.
        viewLifecycleOwner.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            adapter.submit(FragmentUtils.serviceClient(this@PlaylistFragment).playlist(playerId(), PagingParams.ALL).items as List<PlaylistItem>)
        }
    }
}
