package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/** A coroutine's body, started by [CoroutineLauncher.launch]. */
fun interface SuspendTask {
    suspend fun run(scope: CoroutineScope)
}

object CoroutineLauncher {
    /** Starts [task] in [scope]; a null context or start (flags 1 and 2) takes the default. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, task: SuspendTask, flags: Int): LaunchedTask =
        LaunchedTask(scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { task.run(this) })
}
