package app.actions;

import android.app.Activity;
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
        Object obj = this.target;
        int settingsCompanion = SettingsActivity.companion;
        ((Activity) (SettingsActivity) obj).finish();
    }
}
