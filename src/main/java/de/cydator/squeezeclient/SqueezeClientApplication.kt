/*
 * Holds app-wide objects: one service client, built on first use with the application as its
 * context, and the interpolator for back-gesture fades.
 */
package de.cydator.squeezeclient

import android.app.Application
import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.slim.SlimRepository

class SqueezeClientApplication : Application() {
    /** The service client of the whole app. */
    val connectionHelper by lazy { SlimRepository(this) }

    /** How the breadcrumb of a page fades with the progress of a back gesture. */
    val backProgressInterpolator: Interpolator = FastOutSlowInInterpolator()
}
