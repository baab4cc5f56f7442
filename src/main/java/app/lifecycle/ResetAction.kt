/*
 * Collects resetGate into a HostFlowCollector for this host, tagged 0.
 */
package app.lifecycle

internal suspend fun LifecycleHost.resetAction() {
    resetGate.collect(HostFlowCollector(this, 0))
}
