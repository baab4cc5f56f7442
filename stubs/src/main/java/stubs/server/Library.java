// Stand-in for the music server, for runs and tests on this machine: its small music library.
package stubs.server;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;

/** The artists, albums and tracks of library.json; read-only. */
public final class Library {
    public record Artist(int id, String name) {}

    public record Album(int id, String title, int artist, int year) {}

    /** Duration in seconds. */
    public record Track(int id, String title, int album, int tracknum, int duration) {}

    public final List<Artist> artists;
    public final List<Album> albums;
    public final List<Track> tracks;

    private Library(JsonNode root) {
        artists = Json.MAPPER.convertValue(root.get("artists"), new TypeReference<List<Artist>>() {});
        albums = Json.MAPPER.convertValue(root.get("albums"), new TypeReference<List<Album>>() {});
        tracks = Json.MAPPER.convertValue(root.get("tracks"), new TypeReference<List<Track>>() {});
    }

    static Library load() {
        try (InputStream in = Library.class.getResourceAsStream("library.json")) {
            return new Library(Json.MAPPER.readTree(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
