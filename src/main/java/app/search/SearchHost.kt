/*
 * Implemented by the search's host; BackPressCallback calls closeSearch on back.
 */
package app.search

/** The screen that shows the search (SearchFragment) over its own and takes it away. */
interface SearchHost {
    fun closeSearch()
}
