/*
 * Holds a mutable job slot together with the scope that jobs are launched in.
 */
package app.job

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Holds the one running [job] of a subscription; new jobs are launched in [scope]. */
class JobHolder(val scope: CoroutineScope) {
    var job: Job? = null
}
