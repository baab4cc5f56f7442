package app.playlist;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;

import app.databinding.NowPlayingBinding;

/**
 * Keeps back handling and the toolbar in step with the motion layout when one of its transitions
 * reports in.
 */
public final class BottomSheetStateListener extends TransitionAdapter {

    public final NowPlayingFragment fragment;
    public final NowPlayingBinding binding;

    public BottomSheetStateListener(NowPlayingFragment fragment, NowPlayingBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        NowPlayingFragment fragment = this.fragment;
        OnBackPressedCallback backPressCallback = fragment.backPressCallback;
        // Must match the condition in PlaylistBottomSheetCallback.onStateChanged, so both listeners leave the
        // callback in the same state.
        // setEnabled also tells the dispatcher that the enabled state may have changed.
        backPressCallback.setEnabled(fragment.isPlaylistExpanded() || fragment.isMotionLayoutAtEnd());
        this.binding.toolbar.invalidateMenu();
    }
}
