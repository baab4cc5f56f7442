package app.playlist;

import app.motion.TransitionListenerAdapter;

import de.cydator.squeezeclient.ui.nowplaying.NowPlayingScreenMotionLayout;

import java.util.ArrayList;

/**
 * Motion-layout transition listener used in two modes, chosen by kind.
 */
public final class ListenerDispatcher extends TransitionListenerAdapter {

    // 0 forwards events to the layout's listeners; any other value only tracks transition completion.
    public final int kind;
    public final NowPlayingScreenMotionLayout layout;

    public ListenerDispatcher(NowPlayingScreenMotionLayout nowPlayingScreenMotionLayout, int i) {
        this.kind = i;
        this.layout = nowPlayingScreenMotionLayout;
    }

    @Override
    public void b(E.z_2 motionLayout, int i, int i2, float f) {
        switch (this.kind) {
            case 0:
                ArrayList copyOf = Q3.j_2.h0(this.layout.transitionListeners);
                // The size is read once before the loop, so listeners appended during dispatch are
                // not called in this pass.
                int size = copyOf.size();
                for (int i3 = 0; i3 < size; i3++) {
                    ((E.x_2) copyOf.get(i3)).b(motionLayout, i, i2, f);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void a(int i, E.z_2 motionLayout) {
        switch (this.kind) {
            case 0:
                ArrayList copyOf = Q3.j_2.h0(this.layout.transitionListeners);
                int size = copyOf.size();
                for (int i2 = 0; i2 < size; i2++) {
                    ((E.x_2) copyOf.get(i2)).a(i, motionLayout);
                }
                return;
            default:
                // Clears the running flag once a transition finishes; no listeners are called in
                // this mode.
                this.layout.transitionRunning = false;
                return;
        }
    }
}
