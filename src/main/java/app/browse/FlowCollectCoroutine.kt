package app.browse

import app.util.service
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.flowCollectCoroutine(owner: BrowseFragment) {
    // Each home menu the player's state holds reaches the page.
    owner.service().homeMenuFlow(owner.playerId).collect(HomeMenuCollector(owner))
}
