/*
 * Layout-change callback that, for any kind other than 0, refreshes an AnchoredPopup's record of
 * where its anchor view is on screen.
 */
package app.ui.listeners;

import app.popup.AnchoredPopup;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                throw null;
            default:
                AnchoredPopup popup = ((AnchoredPopup) target);
                int[] coords = new int[2];
                // getLocationOnScreen fills in x and then y, and only x is kept. The visible
                // display frame is written into the popup's existing displayFrame Rect.
                v.getLocationOnScreen(coords);
                popup.locationOnScreenX = coords[0];
                v.getWindowVisibleDisplayFrame(popup.displayFrame);
                return;
        }
    }
}
