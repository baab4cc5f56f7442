/*
 * Toggles the given bottom sheet on each click. It reads the sheet's state at the moment of the
 * click rather than tracking it, so a sheet the user dragged open or closed is toggled from where
 * it now is.
 */
package app.actions;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Click that opens a collapsed bottom sheet and collapses it otherwise.
 */
public final class SheetToggleClick implements View.OnClickListener {
    public final BottomSheetBehavior bottomSheetBehavior;

    public SheetToggleClick(BottomSheetBehavior bottomSheetBehavior) {
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    @Override
    public final void onClick(View view) {
        // Flips between collapsed and expanded; any state other than collapsed collapses.
        bottomSheetBehavior.setState(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
    }
}
