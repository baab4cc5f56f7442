/*
 * Emits to reporter the id prefixed by "refreshReadyState:", e.g. "refreshReadyState:a1".
 */
package app.lifecycle

internal suspend fun LifecycleHost.refreshReadyStateAction(readyStateId: String) {
    reporter.emit("refreshReadyState:$readyStateId")
}
