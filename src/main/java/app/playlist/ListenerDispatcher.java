/*
 * A MotionLayout transition listener whose behaviour is chosen by kind. Kind 0 relays change and
 * completion events to each listener in the layout's transitionListeners list. Any other kind
 * ignores progress and only clears the layout's transitionRunning flag when a transition
 * completes. Every other TransitionAdapter callback keeps its default behaviour.
 */
package app.playlist;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;

import de.cydator.squeezeclient.ui.nowplaying.NowPlayingScreenMotionLayout;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListenerDispatcher extends TransitionAdapter {

    // 0 forwards events to the layout's listeners; any other value only tracks transition completion.
    public final int kind;
    public final NowPlayingScreenMotionLayout layout;

    public ListenerDispatcher(NowPlayingScreenMotionLayout nowPlayingScreenMotionLayout, int i) {
        this.kind = i;
        this.layout = nowPlayingScreenMotionLayout;
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
        switch (this.kind) {
            case 0:
                // The list is copied before the loop, so a listener that adds or removes listeners
                // during its callback cannot shift this loop's indices. The change takes effect on
                // the next dispatch.
                List listeners = CollectionsKt.toMutableList(this.layout.transitionListeners);
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    ((MotionLayout.TransitionListener) listeners.get(i)).onTransitionChange(motionLayout, startId, endId, progress);
                }
                return;
            default:
                // Progress is not needed just to track completion, so non-zero kinds drop it.
                return;
        }
    }

    @Override
    public final void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        switch (this.kind) {
            case 0:
                List listeners = CollectionsKt.toMutableList(this.layout.transitionListeners);
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    ((MotionLayout.TransitionListener) listeners.get(i)).onTransitionCompleted(motionLayout, currentId);
                }
                return;
            default:
                // Only completion clears the flag. A transition that never completes leaves it
                // unchanged.
                this.layout.transitionRunning = false;
                return;
        }
    }
}
