package app.slim

/** Incomplete or unexpected data on the event stream. */
class StreamException(message: String?, cause: Throwable?) : Exception(message, cause)
