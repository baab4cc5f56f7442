package util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.slim.SlimRepository
import de.cydator.squeezeclient.SqueezeClientApplication

/** The stored server, its credentials and the active player. */
val Context.prefs: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)

/** The app-wide service client. */
val Context.connectionHelper: SlimRepository
    get() = (applicationContext as SqueezeClientApplication).connectionHelper
