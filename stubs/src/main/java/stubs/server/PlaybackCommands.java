// Stand-in for the music server, for runs and tests on this machine: play, pause, stop, the playlist position and a player's status.
package stubs.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import stubs.server.ServerState.Topic;

/**
 * The commands that change what a player plays (its mode and playlist index) and "status", which
 * tells it. A player on SlimProto follows the changes (see {@link SlimProto}).
 */
final class PlaybackCommands {
    private PlaybackCommands() {}

    static void register(Commands commands, ServerState state) {
        // ["play"]: plays the current track, or goes on after a pause.
        commands.register("play", request -> change(state, request, player -> player.mode = player.playlist.isEmpty() ? "stop" : "play"));
        // ["pause", "1"|"0"]: pauses or goes on; with no value, toggles. Only a playing or paused player changes.
        commands.register("pause", request -> change(state, request, player -> {
            String value = request.word(1);
            boolean pause = value.isEmpty() ? "play".equals(player.mode) : "1".equals(value);
            if (!"stop".equals(player.mode)) {
                player.mode = pause ? "pause" : "play";
            }
        }));
        commands.register("stop", request -> change(state, request, player -> {
            player.mode = "stop";
            player.elapsed = 0;
        }));
        // ["playlist", "index", n|+n|-n]: plays the track at that index.
        commands.register("playlist index", request -> change(state, request, player -> {
            String value = request.word(2);
            int index = value.startsWith("+") || value.startsWith("-") ? player.index + Integer.parseInt(value.replace("+", "")) : Integer.parseInt(value);
            if (index >= 0 && index < player.playlist.size()) {
                player.index = index;
                player.elapsed = 0;
                player.mode = "play";
            }
        }));
        commands.register("status", request -> status(state, request), Topic.PLAYERS);
    }

    private static ObjectNode change(ServerState state, Request request, java.util.function.Consumer<Player> update) {
        state.updatePlayer(request.playerId(), Topic.PLAYERS, update);
        return Json.object();
    }

    /** ["status", start|"-", count, "tags:…"]: mode, position and a page of the playlist ("-": from the current track). */
    private static ObjectNode status(ServerState state, Request request) {
        Library library = state.library;
        synchronized (state) {
            Player player = state.player(request.playerId());
            if (player == null) {
                return Json.object().put("error", "No player " + request.playerId());
            }
            ObjectNode data = Json.object().put("player_name", player.name).put("player_connected", player.connected ? 1 : 0)
                    .put("power", player.power ? 1 : 0).put("mode", player.mode).put("time", player.elapsed)
                    .put("mixer volume", player.volume).put("playlist_tracks", player.playlist.size());
            ArrayNode loop = data.putArray("playlist_loop");
            if (player.playlist.isEmpty()) {
                return data;
            }
            data.put("playlist_cur_index", String.valueOf(player.index))
                    .put("duration", track(library, player.playlist.get(player.index)).duration());
            int start = "-".equals(request.word(1)) ? player.index : Math.max(0, request.number(1, 0));
            int end = Math.min(player.playlist.size(), start + Math.max(0, request.number(2, 1)));
            for (int i = start; i < end; i++) {
                Library.Track track = track(library, player.playlist.get(i));
                Library.Album album = library.albums.stream().filter(a -> a.id() == track.album()).findFirst().orElseThrow();
                loop.addObject().put("playlist index", i).put("id", track.id()).put("title", track.title())
                        .put("artist", library.artists.stream().filter(a -> a.id() == album.artist()).findFirst().orElseThrow().name())
                        .put("album", album.title()).put("duration", track.duration());
            }
            return data;
        }
    }

    static Library.Track track(Library library, int id) {
        return library.tracks.stream().filter(t -> t.id() == id).findFirst().orElseThrow();
    }
}
