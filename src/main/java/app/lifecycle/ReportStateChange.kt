/*
 * Emits "stopped" to reporter when stopped is true, otherwise "started".
 */
package app.lifecycle

internal suspend fun LifecycleHost.reportStateChange(stopped: Boolean) {
    reporter.emit(if (stopped) "stopped" else "started")
}
