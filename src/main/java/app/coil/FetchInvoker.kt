package app.coil

import i2.g_2

/**
 * Runs the coil [g_2] fetcher and returns its result.
 */
internal class FetchInvoker(private val fetcher: g_2) {

    /**
     * Only forwards to the fetcher; the caller checks the result type.
     */
    suspend operator fun invoke(): Any? = fetcher.a()
}
