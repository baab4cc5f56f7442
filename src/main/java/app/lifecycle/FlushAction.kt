/*
 * Collects flushGate into a HostFlowCollector for this host, tagged 13.
 */
package app.lifecycle

internal suspend fun LifecycleHost.flushAction() {
    flushGate.collect(HostFlowCollector(this, 13))
}
