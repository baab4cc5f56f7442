/*
 * On a click, asks the context menu fragment's child fragment manager to pop its back stack, so
 * the sheet returns to the list shown before the current one; with nothing on the stack, no list
 * is popped.
 */
package app.actions;

import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * Click on the context menu's back button: goes back one list in the sheet.
 */
public final class ContextMenuBackClick implements View.OnClickListener {
    public final ContextMenuFragment fragment;

    public ContextMenuBackClick(ContextMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Enqueues a pop on the fragment's child manager.
        FragmentManager manager = fragment.getChildFragmentManager();
        manager.popBackStack();
    }
}
