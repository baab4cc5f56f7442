/*
 * Collects reporter into a HostFlowCollector for this host, tagged 6.
 */
package app.lifecycle

internal suspend fun LifecycleHost.channelAction() {
    reporter.collect(HostFlowCollector(this, 6))
}
