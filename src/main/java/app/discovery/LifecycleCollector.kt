package app.discovery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import de.cydator.squeezeclient.ui.ServerSetupActivity

/**
 * Helper to run work for the activity as long as its lifecycle is at least
 * [Lifecycle.State.STARTED]
 */
class LifecycleCollector(
    private val activity: ServerSetupActivity
) {
    suspend fun collect() {
        // Discovery is cancelled when the activity stops and restarted on every start. This
        // suspends until the activity is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.startDiscovery()
        }
    }
}
