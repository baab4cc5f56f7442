package de.cydator.squeezeclient.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import model.ServerConfig

/** The main screen; with no server stored it opens server setup. */
class MainActivity : AppCompatActivity() {
    val prefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ServerConfig.read(prefs) == null) {
            showServerSetup(false)
        }
    }

    fun showServerSetup(cancelable: Boolean) {
        startActivity(Intent(this, ServerSetupActivity::class.java))
        if (!cancelable) finish()
    }
}
