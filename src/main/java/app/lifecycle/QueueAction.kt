/*
 * Collects config.queue into a HostFlowCollector for this host, tagged 7.
 */
package app.lifecycle

internal suspend fun LifecycleHost.queueAction() {
    config.queue.collect(HostFlowCollector(this, 7))
}
