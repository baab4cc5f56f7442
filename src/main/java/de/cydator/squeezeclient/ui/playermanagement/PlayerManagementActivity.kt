/*
 * Shows player management in the shared toolbar layout and hands this activity to
 * PlayerManagementCloseClick as the toolbar's navigation handler.
 */
package de.cydator.squeezeclient.ui.playermanagement

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.actions.PlayerManagementCloseClick
import de.cydator.squeezeclient.R

/** The player management screen: as far as the code gives it, a toolbar whose navigation closes it. */
class PlayerManagementActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come first, or findViewById returns null and the call on it throws.
        setContentView(R.layout.activity_toolbar)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(PlayerManagementCloseClick(this))
    }
}
