/*
 * Collects saveGate into a HostFlowCollector for this host, tagged 15.
 */
package app.lifecycle

internal suspend fun LifecycleHost.saveAction() {
    saveGate.collect(HostFlowCollector(this, 15))
}
