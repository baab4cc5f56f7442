package app.slim

import kotlinx.coroutines.flow.Flow

/** What the service client follows of one player; the media service takes its [status]. */
class SlimResult(val payload: Flow<*>, val errors: Flow<*>, val status: Flow<*>)
