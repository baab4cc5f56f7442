// Stand-in for the music server, for runs and tests on this machine: searching the library.
package stubs.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches of the stand-in's library by a term, matched case-insensitively within names:
 * "search" ("term:") answers the counts of matching artists, albums, genres and tracks;
 * "search items" (start, count, "type:artists|albums|genres|titles", "term:") and "albums"
 * (start, count, "search:") answer a page of the matches.
 */
final class SearchCommands {
    private final ServerState state;

    private SearchCommands(ServerState state) {
        this.state = state;
    }

    static void register(Commands commands, ServerState state) {
        SearchCommands search = new SearchCommands(state);
        commands.register("search", search::counts);
        commands.register("search items", request -> search.page(request, request.param("type"), request.param("term"), 2));
        commands.register("albums", request -> search.page(request, "albums", request.param("search"), 1));
    }

    private ObjectNode counts(Request request) {
        String term = request.param("term");
        return Json.object().put("artists_count", matches("artists", term).size()).put("albums_count", matches("albums", term).size())
                .put("genres_count", matches("genres", term).size()).put("tracks_count", matches("titles", term).size());
    }

    /** The names of the library's entries of [type] that hold [term]; the stand-in's library has no genres. */
    private List<String> matches(String type, String term) {
        Library library = state.library;
        List<String> names = new ArrayList<>();
        switch (String.valueOf(type)) {
            case "artists" -> library.artists.forEach(artist -> names.add(artist.name()));
            case "albums" -> library.albums.forEach(album -> names.add(album.title()));
            case "titles" -> library.tracks.forEach(track -> names.add(track.title()));
            default -> { }
        }
        String needle = String.valueOf(term).toLowerCase(Locale.ROOT);
        names.removeIf(name -> !name.toLowerCase(Locale.ROOT).contains(needle));
        return names;
    }

    /** Items [start, start + count) of the matches, start and count at words [at] and [at] + 1. */
    private ObjectNode page(Request request, String type, String term, int at) {
        List<String> names = matches(type, term);
        int start = Math.max(0, request.number(at, 0));
        int end = Math.min(names.size(), start + Math.max(0, request.number(at + 1, names.size())));
        ObjectNode page = Json.object().put("title", String.valueOf(term)).put("count", names.size()).put("offset", start);
        ArrayNode loop = page.putArray("item_loop");
        for (int i = start; i < end; i++) {
            loop.addObject().put("text", names.get(i));
        }
        return page;
    }
}
