/*
 * Collects loadGate into a HostFlowCollector for this host, tagged 16.
 */
package app.lifecycle

internal suspend fun LifecycleHost.loadAction() {
    loadGate.collect(HostFlowCollector(this, 16))
}
