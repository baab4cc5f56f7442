/*
 * Names search categories by the server command each one stands for.
 */
package app.types

import java.io.Serializable

/** A category of the local library's search; [command] is the server's name of its items. */
sealed class SearchType(val command: String) : Serializable {
    /**
     * Only command counts, so two instances of one category are equal, for example after a
     * Serializable round trip.
     */
    override fun equals(other: Any?) = other is SearchType && other.command == command

    override fun hashCode() = command.hashCode()
}

class ArtistsType : SearchType("artists")

class AlbumsType : SearchType("albums")

/** Shown as "Genres" (search_category_genres). */
class TracksType : SearchType("genres")

/** Shown as "Tracks" (search_category_tracks). */
class PlaylistsType : SearchType("titles")
