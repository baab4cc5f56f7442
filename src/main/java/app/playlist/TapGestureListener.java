/*
 * Toggles the now-playing layout's expanded state on a confirmed single tap. Returning false
 * reports the event as not consumed.
 */
package app.playlist;

import android.view.GestureDetector;
import android.view.MotionEvent;

import de.cydator.squeezeclient.ui.nowplaying.NowPlayingScreenMotionLayout;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final NowPlayingScreenMotionLayout layout;

    public TapGestureListener(NowPlayingScreenMotionLayout nowPlayingScreenMotionLayout) {
        this.layout = nowPlayingScreenMotionLayout;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // onSingleTapConfirmed fires only once a double tap has been ruled out, so a double tap
        // does not toggle the layout.
        this.layout.toggleExpanded();
        return false;
    }
}
