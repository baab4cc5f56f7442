/*
 * Collects notifyGate into a HostFlowCollector for this host, tagged 14.
 */
package app.lifecycle

internal suspend fun LifecycleHost.notifyAction() {
    notifyGate.collect(HostFlowCollector(this, 14))
}
