package app.coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/** A started coroutine, which the next one may cancel. */
class LaunchedTask(val job: Job) : CancelableTask {
    override fun cancel(cause: CancellationException?) = job.cancel(cause)
}
