package app.slim

/** A failure to reach the server or to get an answer from it. */
class SlimException(message: String?, cause: Throwable?) : Exception(message, cause)
