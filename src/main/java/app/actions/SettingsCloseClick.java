/*
 * Finishes the settings activity on a toolbar navigation click, casting the Object target at that
 * moment, so a wrong target fails only when clicked.
 */
package app.actions;

import android.view.View;

import de.cydator.squeezeclient.ui.prefs.SettingsActivity;

/**
 * Click on the settings screen's toolbar navigation: closes it.
 */
public final class SettingsCloseClick implements View.OnClickListener {
    public final Object target;

    public SettingsCloseClick(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((SettingsActivity) this.target).finish();
    }
}
