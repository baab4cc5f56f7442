/*
 * Shows settings in the same toolbar layout as player management, with SettingsCloseClick getting
 * this activity as the navigation handler.
 */
package de.cydator.squeezeclient.ui.prefs

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.actions.SettingsCloseClick
import de.cydator.squeezeclient.R

/** The settings screen: as far as the code gives it, a toolbar whose navigation closes it. */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar)
        // The toolbar exists only after setContentView has inflated it.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(SettingsCloseClick(this))
    }
}
