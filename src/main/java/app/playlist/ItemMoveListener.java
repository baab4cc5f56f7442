/*
 * Adapts a two-argument Kotlin function to playlist item moves. It unboxes the from and to
 * positions and, by kind, either tells the fragment's adapter that the item moved or launches a
 * MoveItem coroutine. Each path returns Unit, because the Kotlin function type needs a value.
 */
package app.playlist;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ItemMoveListener implements Function2<Object, Object, Object> {

    // 0 moves the item in the adapter; any other value sends the move to the server.
    public final int kind;
    public final PlaylistFragment fragment;

    public ItemMoveListener(PlaylistFragment playlistFragment, int kind) {
        this.kind = kind;
        this.fragment = playlistFragment;
    }

    @Override
    public final Object invoke(Object from, Object to) {
        // Both arguments must be Integers: another type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        int fromPosition = ((Integer) from).intValue();
        int toPosition = ((Integer) to).intValue();
        switch (this.kind) {
            case 0:
                this.fragment.adapter.notifyItemMoved(fromPosition, toPosition);
                break;
            default:
                PlaylistFragment playlistFragment = this.fragment;
                // The launch returns at once, and the coroutine belongs to the fragment's
                // lifecycle scope, so it is cancelled when that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playlistFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MoveItem(playlistFragment, fromPosition, toPosition));
                break;
        }
        return Unit.INSTANCE;
    }
}
