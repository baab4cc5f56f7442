/*
 * Finishes the player management activity on a toolbar navigation click; the Object target is cast
 * only then, so a target of another type throws ClassCastException at the click.
 */
package app.actions;

import android.view.View;

import de.cydator.squeezeclient.ui.playermanagement.PlayerManagementActivity;

/**
 * Click on the player management screen's toolbar navigation: closes it.
 */
public final class PlayerManagementCloseClick implements View.OnClickListener {
    public final Object target;

    public PlayerManagementCloseClick(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((PlayerManagementActivity) this.target).finish();
    }
}
