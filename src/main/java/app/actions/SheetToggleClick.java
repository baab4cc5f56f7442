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
        // Flips between states 4 and 3, and any state other than 4 goes to 4.
        bottomSheetBehavior.setState(bottomSheetBehavior.getState() == 4 ? 3 : 4);
    }
}
