package app.browse

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.lifecycleWatchCoroutine(owner: BrowseFragment) {
    // State collection runs only inside the block passed to repeatOnLifecycle for this owner.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flowCollectCoroutine(owner) }
}

/** [lifecycleWatchCoroutine] as a coroutine body to launch from Java. */
class LifecycleWatchCoroutine(private val owner: BrowseFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.lifecycleWatchCoroutine(owner)
}
