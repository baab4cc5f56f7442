package app.playlist;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.databinding.NowPlayingBinding;

public final class PlaylistBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final NowPlayingFragment fragment;
    public final NowPlayingBinding binding;

    public PlaylistBottomSheetCallback(NowPlayingFragment fragment, NowPlayingBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
        // slideOffset goes straight to setAlpha, so the container's opacity tracks the value the sheet
        // reports.
        this.binding.fragmentContainer.setAlpha(slideOffset);
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        NowPlayingFragment fragment = this.fragment;
        // On STATE_EXPANDED the adapter's pending index is applied to the list; skipped when the playlist
        // fragment isn't attached yet or nothing is pending.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            Fragment child = fragment.getChildFragmentManager().findFragmentById(((NowPlayingBinding) fragment.getBinding()).fragmentContainer.getId());
            PlaylistFragment playlistFragment = child instanceof PlaylistFragment ? (PlaylistFragment) child : null;
            if (playlistFragment != null) {
                ItemAdapter itemAdapter = playlistFragment.adapter;
                Integer pendingIndex = itemAdapter.pendingIndex;
                if (pendingIndex != null) {
                    playlistFragment.getBinding().recyclerView.scrollToPosition(pendingIndex.intValue());
                }
            }
        }
        this.binding.toolbar.invalidateMenu();
        // Same rule as BottomSheetStateListener.onTransitionCompleted; keep the two conditions identical.
        OnBackPressedCallback backPressCallback = fragment.backPressCallback;
        backPressCallback.setEnabled(fragment.isPlaylistExpanded() || fragment.isMotionLayoutAtEnd());
    }
}
