package app.playerui

import C2.e_2
import kotlinx.coroutines.flow.merge

class PlayerSourcesCollector(
    val owner: e_2
) {

    // invalidates the owner's view whenever one of the watched states changes
    suspend fun collect() {
        val state = owner.d
        // A change in any of the four merged states triggers one invalidate.
        merge(state.K, state.L, state.M, state.A).collect(StateHandler(0, owner))
    }
}
