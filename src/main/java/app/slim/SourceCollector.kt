/*
 * Suspending invoke that returns whatever b() on the source returns.
 */
package app.slim

internal class SourceCollector(private val source: r4.y_2<*>) {

    suspend operator fun invoke() = source.b()
}
