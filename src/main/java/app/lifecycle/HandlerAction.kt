/*
 * Collects config.handler into a HostFlowCollector for this host, tagged 3.
 */
package app.lifecycle

internal suspend fun LifecycleHost.handlerAction() {
    config.handler.collect(HostFlowCollector(this, 3))
}
