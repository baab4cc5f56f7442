package app.playlist;

import androidx.lifecycle.W_2;

/**
 * Handles taps on playlist rows; the argument type depends on kind.
 */
public final class ItemTapListener implements d4.l_2 {

    // 0 receives a playlist index; any other value receives a view holder.
    public final int kind;
    public final PlayerViewModel fragment;

    public ItemTapListener(PlayerViewModel playerViewModel, int i) {
        this.kind = i;
        this.fragment = playerViewModel;
    }

    @Override
    public final Object a(Object obj) {
        int i = this.kind;
        PlayerViewModel playerViewModel = this.fragment;
        switch (i) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                p4.y_2.u(W_2.f(playerViewModel), null, null, new PlayIndex(playerViewModel, intValue, null), 3);
                break;
            default:
                C1.F0_2 viewHolder = (PlaylistViewHolder) obj;
                int position = viewHolder.c();
                // -1 is RecyclerView's NO_POSITION, for a holder that has no adapter position when
                // the tap arrives; such taps are ignored.
                if (position != -1) {
                    p4.y_2.u(W_2.f(playerViewModel), null, null, new SelectItem(playerViewModel, position, null), 3);
                    break;
                }
                break;
        }
        return P3.v_2.a;
    }
}
