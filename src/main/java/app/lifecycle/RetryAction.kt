/*
 * Collects retryGate into a HostFlowCollector for this host, tagged 11.
 */
package app.lifecycle

internal suspend fun LifecycleHost.retryAction() {
    retryGate.collect(HostFlowCollector(this, 11))
}
