package app.playlist

import androidx.lifecycle.W_2

/**
 * Runs [collectPlayerState] bound to the lifecycle owner returned by [C].
 */
internal suspend fun PlayerViewModel.observeLifecycle() {
    // collectPlayerState runs inside the block, so its lifetime follows the owner from C().
    W_2.i(this@observeLifecycle.C()) { collectPlayerState() }
}
