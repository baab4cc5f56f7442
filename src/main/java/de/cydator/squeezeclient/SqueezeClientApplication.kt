package de.cydator.squeezeclient

import android.app.Application
import app.slim.SlimRepository

class SqueezeClientApplication : Application() {
    /** The service client of the whole app. */
    val connectionHelper by lazy { SlimRepository(this) }
}
