/*
 * Wraps an image loader and a request so that the request's data can be fetched and the pair can
 * serve as a map key. fetch finds a fetcher for the data, runs it through FetchInvoker and accepts
 * only an m_2 result. Any failure comes back inside the Result. Equality and hashing depend on the
 * loader and request.b alone.
 */
package app.coil

import e2.l_2
import i2.e_2
import i2.g_2
import i2.m_2
import o2.k
import o2.o_2
import p4.y_2

class CoilImageSource(
    val loader: l_2,
    val request: k
) {

    val key: String = request.b.toString()

    fun fetch(): Result<Any> = runCatching {
        val context = request.a
        val data = request.b
        val options = o_2(context)
        val fetcher =
            loader.h.a(data, options, loader, 0)?.first as g_2?
        checkNotNull(fetcher) { "Fetcher not found. data='$data'" }
        val fetchResult = y_2.y { FetchInvoker(fetcher).invoke() } as e_2?
        val sourceResult = fetchResult as? m_2
        if (sourceResult == null) {
            error("FetchResult is not SourceResult. data='$data'")
        }
        sourceResult.a.c().L()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an exact class match counts, so a subclass instance never equals this one.
        if (other?.javaClass != CoilImageSource::class.java) return false
        other as CoilImageSource
        if (this.loader != other.loader) return false
        if (this.request.b != other.request.b) return false
        return true
    }

    override fun hashCode(): Int {
        var result = loader.hashCode()
        result = 31 * result + request.b.hashCode()
        return result
    }

    override fun toString(): String = "CoilImageSource('${request.b}')"
}
