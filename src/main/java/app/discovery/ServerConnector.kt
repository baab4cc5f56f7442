/*
 * Forwards the stored connection info to the activity's connectToServer when connect is called.
 */
package app.discovery

import de.cydator.squeezeclient.ui.ServerSetupActivity

class ServerConnector(
    private val activity: ServerSetupActivity,
    private val connectionInfo: ServerSetupActivity.ConnectionInfo
) {
    suspend fun connect() {
        activity.connectToServer(connectionInfo)
    }
}
