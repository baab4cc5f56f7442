/*
 * Drives the now-playing screen from the player's updates while its view is started: the newest
 * update's status flow is followed, and every status fills titles, artwork, play button, modes,
 * slider and progress. Stopping the view cancels the collection and starting it again subscribes
 * anew.
 */
package app.playlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.NowPlayingBinding
import app.playerui.PlayerModesCollector
import coil.load
import de.cydator.squeezeclient.R
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import model.PlayState
import model.PlayerStatus
import util.FragmentUtils

/**
 * Shows the player's status on the now-playing screen while it is started: the current track and
 * its artwork, play or pause, the modes ([PlayerModesCollector]) and the position, which moves on
 * each second until the next status.
 */
internal class LoadPlaylist(
    private val fragment: NowPlayingFragment,
    private val binding: NowPlayingBinding,
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle suspends until the view lifecycle is destroyed, running the block on
        // each start and cancelling it on each stop.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FragmentUtils.serviceClient(fragment).playerUpdates(fragment.playerId)
                .transformLatest { emitAll(it.status) }
                .collectLatest { status ->
                    show(status)
                    PlayerModesCollector(fragment).emit(status)
                    fragment.updateProgress(status)
                }
        }
    }

    private fun show(status: PlayerStatus) {
        val item = status.currentItem
        fragment.currentItem = item
        binding.title.text = item?.title
        binding.artist.text = item?.artist
        binding.album.text = item?.album
        binding.artwork.load(item?.getIconUrl(fragment.requireContext()))
        val playing = status.playState == PlayState.Playing
        binding.playPauseButton.setImageResource(if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        binding.playPauseButton.contentDescription = fragment.getString(if (playing) R.string.pause else R.string.play)
        // The listener captures this status's playing flag and is replaced on every status.
        binding.playPauseButton.setOnClickListener { fragment.lifecycleScope.launch { fragment.setPlayPaused(playing) } }
        // The slider needs a range, also without a track.
        val duration = status.duration?.toDouble(DurationUnit.SECONDS)?.toFloat() ?: 0f
        // The slider needs valueTo above its start: 245.6 s gives 245.6, a missing duration gives
        // 1 while the progress maximum becomes 0.
        binding.seekSlider.valueTo = duration.coerceAtLeast(1f)
        binding.progressIndicator.max = duration.toInt()
        val elapsed = status.elapsed()?.toDouble(DurationUnit.SECONDS)?.toFloat() ?: 0f
        // The slider accepts values only inside its range: 300 s elapsed on a 245.6 s track puts
        // the thumb at 245.6, while the progress indicator gets 300 unclamped.
        binding.seekSlider.value = elapsed.coerceIn(0f, binding.seekSlider.valueTo)
        binding.progressIndicator.progress = elapsed.toInt()
        binding.toolbar.invalidateMenu()
    }
}
