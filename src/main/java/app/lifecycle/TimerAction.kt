/*
 * Collects config.timer into a HostFlowCollector for this host, tagged 8.
 */
package app.lifecycle

internal suspend fun LifecycleHost.timerAction() {
    config.timer.collect(HostFlowCollector(this, 8))
}
