package app.browse

import androidx.lifecycle.W_2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.lifecycleWatchCoroutine(owner: BrowseFragment) {
    // State collection runs only inside the block passed to W_2.i for this owner.
    W_2.i(owner) { flowCollectCoroutine(owner) }
}
