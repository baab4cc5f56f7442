package app.playlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs [collectPlayerState] bound to the lifecycle owner returned by [getViewLifecycleOwner].
 */
internal suspend fun PlaylistFragment.observeLifecycle() {
    // collectPlayerState runs inside the block, so its lifetime follows the view lifecycle owner.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectPlayerState() }
}
