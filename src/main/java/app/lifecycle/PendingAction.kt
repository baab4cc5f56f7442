/*
 * Collects pendingGate into a HostFlowCollector for this host, tagged 4.
 */
package app.lifecycle

internal suspend fun LifecycleHost.pendingAction() {
    pendingGate.collect(HostFlowCollector(this, 4))
}
