// Stand-in for the music server, for runs and tests on this machine: what a player plays and shows.
package stubs.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import stubs.server.Library.Album;
import stubs.server.Library.Track;
import stubs.server.ServerState.Topic;

/**
 * A player's status (its playlist, mode, position, repeat and shuffle), the commands that change
 * them, and the pop-up messages of its display ("displaystatus"). Every player starts with the
 * first album of the library in its playlist, stopped.
 */
final class PlayerCommands {
    private final ServerState state;
    /** Saved playlists by name: track ids. */
    private final Map<String, List<Integer>> saved = new HashMap<>();

    private PlayerCommands(ServerState state) {
        this.state = state;
    }

    static void register(Commands commands, ServerState state) {
        PlayerCommands player = new PlayerCommands(state);
        commands.register("status", player::status, Topic.PLAYLIST);
        commands.register("displaystatus", player::displayStatus, Topic.DISPLAY);
        commands.register("playlist index", player::index);
        commands.register("playlist jump", player::index);
        commands.register("playlist move", player::move);
        commands.register("playlist clear", r -> player.change(r, p -> {
            p.playlist.clear();
            p.play(0);
            p.playlistTimestamp = System.currentTimeMillis() / 1000.0;
        }));
        commands.register("playlist save", player::save);
        commands.register("mode", r -> player.change(r, p -> p.mode(p.playlist.isEmpty() ? "stop"
                : List.of("play", "pause", "stop").contains(r.word(1)) ? r.word(1) : p.mode)));
        commands.register("play", r -> player.change(r, p -> p.mode(p.playlist.isEmpty() ? "stop" : "play")));
        commands.register("pause", r -> player.change(r, p -> p.mode(
                r.word(1).equals("0") || (r.word(1).isEmpty() && !p.mode.equals("play")) ? "play" : "pause")));
        commands.register("time", player::time);
        commands.register("button", player::button);
        int firstAlbum = state.library.albums.get(0).id();
        for (Player p : state.players()) {
            state.updatePlayer(p.id, Topic.PLAYLIST, it -> state.library.tracks.stream()
                    .filter(t -> t.album() == firstAlbum).forEach(t -> it.playlist.add(t.id())));
        }
    }

    /** Runs a change on the request's player; the answer is empty. */
    private ObjectNode change(Request request, Consumer<Player> update) {
        if (state.player(request.playerId()) != null) {
            state.updatePlayer(request.playerId(), Topic.PLAYLIST, update);
        }
        return Json.object();
    }

    /**
     * [status, start or "-" (the current track), count, "tags:..."]: the player's state and a page
     * of its playlist; tag a adds the artist, l the album, d the duration, c the cover id.
     */
    private ObjectNode status(Request request) {
        ObjectNode data = Json.object();
        synchronized (state) {
            Player player = state.player(request.playerId());
            if (player == null) {
                return data;
            }
            String tags = request.param("tags") == null ? "" : request.param("tags");
            Track current = track(player, player.currentIndex);
            // Only these fields are answered; the real server's status also gives others such as
            // the mixer volume, which Player holds but this status never reports.
            data.put("player_name", player.name)
                    .put("player_connected", player.connected ? 1 : 0)
                    .put("power", player.power ? 1 : 0)
                    .put("mode", player.mode)
                    .put("playlist repeat", player.repeat)
                    .put("playlist shuffle", player.shuffle)
                    .put("playlist_timestamp", player.playlistTimestamp)
                    .put("playlist_tracks", player.playlist.size());
            if (current != null) {
                data.put("time", player.time()).put("duration", current.duration())
                        .put("playlist_cur_index", String.valueOf(player.currentIndex));
            }
            int start = request.word(1).equals("-") ? player.currentIndex : Math.max(0, request.number(1, 0));
            int end = (int) Math.min(player.playlist.size(), (long) start + Math.max(0, request.number(2, 0)));
            if (start < end) {
                ArrayNode loop = data.putArray("playlist_loop");
                for (int i = start; i < end; i++) {
                    Track track = track(player, i);
                    Album album = album(track.album());
                    ObjectNode item = loop.addObject().put("playlist index", i).put("id", track.id()).put("title", track.title());
                    if (tags.contains("a")) item.put("artist", state.library.artists.stream()
                            .filter(a -> a.id() == album.artist()).findFirst().orElseThrow().name());
                    if (tags.contains("l")) item.put("album", album.title());
                    if (tags.contains("d")) item.put("duration", track.duration());
                    if (tags.contains("c")) item.put("coverid", String.valueOf(album.id()));
                    // the song info of the item
                    ObjectNode more = item.putObject("actions").putObject("more");
                    more.putArray("cmd").add("trackinfo").add("items");
                    more.putObject("params").put("track_id", String.valueOf(track.id()));
                }
            }
        }
        return data;
    }

    private Track track(Player player, int index) {
        if (index < 0 || index >= player.playlist.size()) {
            return null;
        }
        int id = player.playlist.get(index);
        return state.library.tracks.stream().filter(t -> t.id() == id).findFirst().orElseThrow();
    }

    private Album album(int id) {
        return state.library.albums.stream().filter(a -> a.id() == id).findFirst().orElseThrow();
    }

    /** [playlist, index, n or +n or -n]: plays that track. */
    private ObjectNode index(Request request) {
        String word = request.word(2);
        return change(request, p -> p.play(word.startsWith("+") || word.startsWith("-")
                ? p.currentIndex + Integer.parseInt(word.replace("+", "")) : Integer.parseInt(word)));
    }

    /** [playlist, move, from, to]: the current track stays current. */
    private ObjectNode move(Request request) {
        int from = request.number(2, -1);
        int to = request.number(3, -1);
        return change(request, p -> {
            if (from < 0 || to < 0 || from >= p.playlist.size() || to >= p.playlist.size()) {
                return;
            }
            p.playlist.add(to, p.playlist.remove(from));
            if (p.currentIndex == from) {
                p.currentIndex = to;
            } else if (from < p.currentIndex && p.currentIndex <= to) {
                p.currentIndex--;
            } else if (to <= p.currentIndex && p.currentIndex < from) {
                p.currentIndex++;
            }
            p.playlistTimestamp = System.currentTimeMillis() / 1000.0;
        });
    }

    /** [playlist, save, name]: keeps the playlist under the name and tells so on the display. */
    private ObjectNode save(Request request) {
        Player player = state.player(request.playerId());
        if (player != null) {
            synchronized (state) {
                saved.put(request.word(2), new ArrayList<>(player.playlist));
            }
            showBriefly(state, player.id, List.of("Playlist saved", request.word(2)), 3000);
        }
        return Json.object();
    }

    /** [time, seconds or +s or -s]: moves within the current track. */
    private ObjectNode time(Request request) {
        String word = request.word(1);
        return change(request, p -> {
            Track current = track(p, p.currentIndex);
            double to = (word.startsWith("+") || word.startsWith("-") ? p.time() : 0) + Double.parseDouble(word);
            p.elapsed = Math.max(0, Math.min(to, current == null ? 0 : current.duration()));
            p.since = System.currentTimeMillis();
        });
    }

    /**
     * [button, jump_fwd | jump_rew | repeat | shuffle]: next, previous, or the next mode, which the
     * display then shows briefly.
     */
    private ObjectNode button(Request request) {
        ObjectNode answer = change(request, p -> {
            switch (request.word(1)) {
                case "jump_fwd" -> p.play(p.currentIndex + 1);
                case "jump_rew" -> p.play(p.currentIndex - 1);
                case "repeat" -> p.repeat = (p.repeat + 1) % 3;
                case "shuffle" -> p.shuffle = (p.shuffle + 1) % 3;
                default -> { }
            }
        });
        String shown = null;
        synchronized (state) {
            Player player = state.player(request.playerId());
            if (player != null && request.word(1).equals("repeat")) {
                shown = "Repeat: " + List.of("off", "song", "playlist").get(player.repeat);
            } else if (player != null && request.word(1).equals("shuffle")) {
                shown = "Shuffle: " + List.of("off", "by song", "by album").get(player.shuffle);
            }
        }
        if (shown != null) {
            showBriefly(state, request.playerId(), List.of(shown), 2000);
        }
        return answer;
    }

    /** [displaystatus, "subscribe:showbriefly"]: the message the display shows now, if any. */
    private ObjectNode displayStatus(Request request) {
        synchronized (state) {
            Player player = state.player(request.playerId());
            if (player == null || player.messageUntil <= System.currentTimeMillis()) {
                return null;
            }
            ObjectNode data = Json.object().put("type", "showbriefly");
            ObjectNode display = data.putObject("display").put("type", "popupplay")
                    .put("duration", player.messageUntil - System.currentTimeMillis());
            ArrayNode text = display.putArray("text");
            player.message.forEach(text::add);
            return data;
        }
    }

    /** Shows the lines on the player's display for durationMillis. */
    static void showBriefly(ServerState state, String playerId, List<String> lines, int durationMillis) {
        state.updatePlayer(playerId, Topic.DISPLAY, p -> {
            p.message = List.copyOf(lines);
            p.messageUntil = System.currentTimeMillis() + durationMillis;
        });
    }
}
