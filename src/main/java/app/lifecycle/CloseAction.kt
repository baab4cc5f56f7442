/*
 * Collects closeGate into a HostFlowCollector for this host, tagged 10.
 */
package app.lifecycle

internal suspend fun LifecycleHost.closeAction() {
    closeGate.collect(HostFlowCollector(this, 10))
}
