/*
 * Collects observerGate into a HostFlowCollector for this host, tagged 9.
 */
package app.lifecycle

internal suspend fun LifecycleHost.observerAction() {
    observerGate.collect(HostFlowCollector(this, 9))
}
