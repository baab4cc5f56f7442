package app.coroutines

import java.util.concurrent.CancellationException

interface CancelableTask {
    fun cancel(cause: CancellationException?)
}
