/*
 * Collects the flow n0_2.j returns for config.scheduler and 80L, tagged 2.
 */
package app.lifecycle

import s4.n0_2

internal suspend fun LifecycleHost.delayedStartAction() {
    n0_2.j(config.scheduler, 80L).collect(HostFlowCollector(this, 2))
}
