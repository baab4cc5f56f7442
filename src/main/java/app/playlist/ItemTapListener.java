package app.playlist;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handles taps on playlist rows; the argument type depends on kind.
 */
public final class ItemTapListener implements Function1<Object, Object> {

    // 0 receives a playlist index; any other value receives a view holder.
    public final int kind;
    public final PlaylistFragment fragment;

    public ItemTapListener(PlaylistFragment playlistFragment, int i) {
        this.kind = i;
        this.fragment = playlistFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        PlaylistFragment playlistFragment = this.fragment;
        switch (i) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playlistFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayIndex(playlistFragment, intValue));
                break;
            default:
                RecyclerView.ViewHolder viewHolder = (PlaylistViewHolder) obj;
                int position = viewHolder.getBindingAdapterPosition();
                // -1 is RecyclerView's NO_POSITION, for a holder that has no adapter position when
                // the tap arrives; such taps are ignored.
                if (position != -1) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playlistFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectItem(playlistFragment, position));
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
