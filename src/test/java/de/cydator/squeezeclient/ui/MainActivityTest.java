/*
 * Checks that MainActivity started with empty preferences opens ServerSetupActivity, and that the
 * setup screen shows manual entry as its preselected server name.
 */
package de.cydator.squeezeclient.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void firstRunOpensServerSetup() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServerSetupActivity.class.getName(), next.getComponent().getClassName());
        // The setup activity is built from the very intent MainActivity started.
        ServerSetupActivity setup = Robolectric.buildActivity(ServerSetupActivity.class, next).setup().get();
        assertEquals(setup.getString(de.cydator.squeezeclient.R.string.server_manual_entry), setup.binding.serverName.getText().toString());
    }
}
