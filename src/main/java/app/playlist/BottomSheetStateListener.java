package app.playlist;

import E.z_2;

import app.databinding.NowPlayingBinding;
import app.motion.TransitionListenerAdapter;

import d.u_2;
import d4.a_2;
import e4.g_2;

/**
 * Keeps back handling and the toolbar in step with the motion layout when one of its transitions
 * reports in.
 */
public final class BottomSheetStateListener extends TransitionListenerAdapter {

    public final NowPlayingFragment fragment;
    public final NowPlayingBinding binding;

    public BottomSheetStateListener(NowPlayingFragment fragment, NowPlayingBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void a(int i, z_2 motionLayout) {
        NowPlayingFragment fragment = this.fragment;
        u_2 backPressCallback = fragment.backPressCallback;
        // Must match the condition in PlaylistBottomSheetCallback.c, so both listeners leave the
        // callback in the same state.
        backPressCallback.a = fragment.isPlaylistExpanded() || fragment.isMotionLayoutAtEnd();
        // Tell the dispatcher that the enabled state may have changed.
        g_2 enabledChangedCallback = backPressCallback.c;
        if (enabledChangedCallback != null) {
            ((a_2) enabledChangedCallback).b();
        }
        this.binding.toolbar.n();
    }
}
