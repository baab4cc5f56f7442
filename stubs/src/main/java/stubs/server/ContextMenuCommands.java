// Stand-in for the music server, for runs and tests on this machine: a track's context menu and the playlist commands it runs.
package stubs.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.List;
import stubs.server.Library.Album;
import stubs.server.Library.Artist;
import stubs.server.Library.Track;

/**
 * "trackinfo items start count track_id:N": the context menu of a track (play, play next, add to
 * the playlist, and song info, itself a context menu: "menu:info"); the actions run
 * BrowseCommands' "playlistcontrol".
 */
final class ContextMenuCommands {
    private ContextMenuCommands() {}

    static void register(Commands commands, ServerState state) {
        commands.register("trackinfo items", request -> trackInfo(state.library, request));
    }

    private static Track track(Library library, String id) {
        return library.tracks.stream().filter(t -> String.valueOf(t.id()).equals(id)).findFirst().orElse(null);
    }

    private static ObjectNode trackInfo(Library library, Request request) {
        Track track = track(library, request.param("track_id"));
        List<ObjectNode> items = new ArrayList<>();
        if (track != null && "info".equals(request.param("menu"))) {
            Album album = library.albums.stream().filter(a -> a.id() == track.album()).findFirst().orElseThrow();
            Artist artist = library.artists.stream().filter(a -> a.id() == album.artist()).findFirst().orElseThrow();
            items.add(Json.object().put("text", "Artist: " + artist.name()));
            items.add(Json.object().put("text", "Album: " + album.title()));
            items.add(Json.object().put("text", "Year: " + album.year()));
            items.add(Json.object().put("text", "Track: " + track.tracknum()));
            items.add(Json.object().put("text", String.format("Duration: %d:%02d", track.duration() / 60, track.duration() % 60)));
        } else if (track != null) {
            items.add(playlistItem("Play", "load", track, "nowPlaying"));
            items.add(playlistItem("Play next", "insert", track, "parent"));
            items.add(playlistItem("Add to playlist", "add", track, "parent"));
            ObjectNode info = Json.object().put("text", "Song info");
            ObjectNode go = info.putObject("actions").putObject("go");
            go.putArray("cmd").add("trackinfo").add("items");
            go.putObject("params").put("track_id", String.valueOf(track.id())).put("menu", "info");
            go.putObject("window").put("isContextMenu", 1);
            items.add(info);
        }
        int start = Math.max(0, request.number(2, 0));
        int end = (int) Math.min(items.size(), (long) start + Math.max(0, request.number(3, items.size())));
        ObjectNode data = Json.object().put("count", items.size()).put("offset", start);
        if (track != null) {
            data.put("title", track.title());
        }
        ArrayNode loop = data.putArray("item_loop");
        for (int i = start; i < end; i++) {
            loop.add(items.get(i));
        }
        return data;
    }

    private static ObjectNode playlistItem(String text, String cmd, Track track, String nextWindow) {
        ObjectNode item = Json.object().put("text", text);
        ObjectNode go = item.putObject("actions").putObject("go");
        go.putArray("cmd").add("playlistcontrol");
        go.putObject("params").put("cmd", cmd).put("track_id", String.valueOf(track.id()));
        go.put("nextWindow", nextWindow);
        return item;
    }
}
