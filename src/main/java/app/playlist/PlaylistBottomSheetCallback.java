package app.playlist;

import android.view.View;

import app.databinding.NowPlayingBinding;
import app.databinding.PlayerBinding;

import d.u_2;
import d4.a_2;
import e4.g_2;

public final class PlaylistBottomSheetCallback extends M2.c_2 {

    public final NowPlayingFragment fragment;
    public final NowPlayingBinding binding;

    public PlaylistBottomSheetCallback(NowPlayingFragment fragment, NowPlayingBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void b(View view, float f) {
        // f goes straight to setAlpha, so the container's opacity tracks the value the sheet
        // reports.
        this.binding.fragmentContainer.setAlpha(f);
    }

    @Override
    public final void c(View view, int i) {
        NowPlayingFragment fragment = this.fragment;
        // On state 3 the adapter's pending index is applied to the list; skipped when the playlist
        // fragment isn't attached yet or nothing is pending.
        if (i == 3) {
            j0.v_2 findFragmentById = fragment.v().C(((NowPlayingBinding) fragment.getBinding()).fragmentContainer.getId());
            PlayerViewModel playerViewModel = findFragmentById instanceof PlayerViewModel ? (PlayerViewModel) findFragmentById : null;
            if (playerViewModel != null) {
                ItemAdapter itemAdapter = playerViewModel.adapter;
                Integer num = itemAdapter.pendingIndex;
                if (num != null) {
                    ((PlayerBinding) playerViewModel.getBinding()).recyclerView.j0(num.intValue());
                }
            }
        }
        this.binding.toolbar.n();
        // Same rule as BottomSheetStateListener.a; keep the two conditions identical.
        u_2 backPressCallback = fragment.backPressCallback;
        backPressCallback.a = fragment.isPlaylistExpanded() || fragment.isMotionLayoutAtEnd();
        g_2 enabledChangedCallback = backPressCallback.c;
        if (enabledChangedCallback != null) {
            ((a_2) enabledChangedCallback).b();
        }
    }
}
