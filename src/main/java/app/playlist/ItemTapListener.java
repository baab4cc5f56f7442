/*
 * Turns a tap callback into playlist work launched in the fragment's lifecycle scope. With kind 0
 * the argument is an Integer index, and a PlayIndex coroutine starts for it. With any other kind
 * the argument is a PlaylistViewHolder, and its binding-adapter position selects the item for a
 * SelectItem coroutine. The call returns Unit without waiting for either coroutine.
 */
package app.playlist;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ItemTapListener implements Function1<Object, Object> {

    // 0 receives a playlist index; any other value receives a view holder.
    public final int kind;
    public final PlaylistFragment fragment;

    public ItemTapListener(PlaylistFragment playlistFragment, int kind) {
        this.kind = kind;
        this.fragment = playlistFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        PlaylistFragment playlistFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // A non-Integer argument here throws ClassCastException, and null throws
                // NullPointerException on unboxing.
                int index = ((Integer) obj).intValue();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playlistFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayIndex(playlistFragment, index));
                break;
            default:
                // The position is read when the tap arrives, not when the holder was bound, so it
                // reflects moves made since binding.
                int position = ((PlaylistViewHolder) obj).getBindingAdapterPosition();
                // NO_POSITION is for a holder that has no adapter position when the tap arrives;
                // such taps are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playlistFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectItem(playlistFragment, position));
                    break;
                }
                break;
        }
        // The caller gets Unit in every branch, including an ignored tap.
        return Unit.INSTANCE;
    }
}
