package app.playlist;

import androidx.lifecycle.W_2;

/**
 * Handles a playlist item move given as from and to positions, boxed as Integer.
 */
public final class ItemMoveListener implements d4.p_2 {

    // 0 moves the item in the adapter; any other value sends the move to the server.
    public final int kind;
    public final PlayerViewModel fragment;

    public ItemMoveListener(PlayerViewModel playerViewModel, int i) {
        this.kind = i;
        this.fragment = playerViewModel;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        int intValue2 = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                C1.e0_2 itemAdapter = this.fragment.adapter;
                itemAdapter.g(intValue, intValue2);
                break;
            default:
                PlayerViewModel playerViewModel = this.fragment;
                // The server move runs as a coroutine, so this returns before the move is done.
                p4.y_2.u(W_2.f(playerViewModel), null, null, new MoveItem(playerViewModel, intValue, intValue2, null), 3);
                break;
        }
        return P3.v_2.a;
    }
}
