/*
 * Starts disabled, so back goes to other handlers until a sheet listener enables it; once enabled
 * it first collapses the playlist sheet and, only with the sheet closed, runs the container's
 * transition back to its start state.
 */
package app.playlist

import androidx.activity.OnBackPressedCallback
import app.databinding.NowPlayingBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Back on the now-playing screen: collapses the open playlist sheet, else goes from the full
 * screen back to the bar. The sheet listeners enable it while either is open.
 */
class PlaylistBackPressedCallback(private val fragment: NowPlayingFragment) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        if (fragment.isPlaylistExpanded) {
            fragment.playlistBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            (fragment.getBinding() as NowPlayingBinding).container.transitionToStart()
        }
    }
}
