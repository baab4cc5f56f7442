/*
 * Collects secondaryGate into a HostFlowCollector for this host, tagged 5.
 */
package app.lifecycle

internal suspend fun LifecycleHost.secondaryAction() {
    secondaryGate.collect(HostFlowCollector(this, 5))
}
