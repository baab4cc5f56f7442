/*
 * Collects stopGate into a HostFlowCollector for this host, tagged 12.
 */
package app.lifecycle

internal suspend fun LifecycleHost.stopAction() {
    stopGate.collect(HostFlowCollector(this, 12))
}
