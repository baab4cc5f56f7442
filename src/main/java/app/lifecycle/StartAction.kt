/*
 * Collects startGate into a HostFlowCollector for this host, tagged 1.
 */
package app.lifecycle

internal suspend fun LifecycleHost.startAction() {
    startGate.collect(HostFlowCollector(this, 1))
}
