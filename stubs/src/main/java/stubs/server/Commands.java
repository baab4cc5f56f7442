// Stand-in for the music server, for runs and tests on this machine: the command dispatcher.
package stubs.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubs.server.ServerState.Change;
import stubs.server.ServerState.Topic;

/**
 * Maps a command ("serverstatus", or two words such as "playlist play") to a handler that
 * computes the answer from the server state. Unknown commands answer an empty object.
 */
final class Commands {
    /** Computes the answer's data; null means nothing to send now (e.g. a quiet subscription). */
    interface Handler {
        ObjectNode run(Request request);
    }

    private record Entry(Handler handler, Set<Topic> topics) {}

    private final Map<String, Entry> entries = new HashMap<>();
    private final ServerState state;

    Commands(ServerState state) {
        this.state = state;
        register("serverstatus", this::serverStatus, Topic.PLAYERS);
        PlaybackCommands.register(this, state);
        BrowseCommands.register(this, state);
        ContextMenuCommands.register(this, state);
        PlayerCommands.register(this, state);
        SearchCommands.register(this, state);
    }

    /** A subscription to the command is answered again on each change of one of the topics. */
    void register(String command, Handler handler, Topic... topics) {
        entries.put(command, new Entry(handler, Set.of(topics)));
    }

    private Entry find(Request request) {
        Entry entry = entries.get(request.word(0) + " " + request.word(1));
        return entry != null ? entry : entries.get(request.word(0));
    }

    ObjectNode run(Request request) {
        Entry entry = find(request);
        return entry == null ? Json.object() : entry.handler.run(request);
    }

    /** Whether a subscription to the request must be answered again after the change. */
    boolean follows(Request request, Change change) {
        Entry entry = find(request);
        return entry != null && entry.topics.contains(change.topic())
                && (change.playerId() == null || request.playerId().isEmpty()
                        || change.playerId().equals(request.playerId()));
    }

    /** ["serverstatus", start, count, tags...]: the server and a page of its players. */
    private ObjectNode serverStatus(Request request) {
        List<Player> players = state.players();
        Library library = state.library;
        ObjectNode data = Json.object()
                .put("version", state.version)
                .put("uuid", state.uuid)
                .put("ip", "127.0.0.1")
                .put("httpport", String.valueOf(state.httpPort))
                .put("info total artists", library.artists.size())
                .put("info total albums", library.albums.size())
                .put("info total songs", library.tracks.size())
                .put("player count", players.size());
        data.putArray("mediadirs").add("/music");
        int start = Math.max(0, request.number(1, 0));
        int end = Math.min(players.size(), start + Math.max(0, request.number(2, players.size())));
        if (start < end) {
            ArrayNode loop = data.putArray("players_loop");
            synchronized (state) {
                for (int i = start; i < end; i++) {
                    Player player = players.get(i);
                    loop.addObject()
                            .put("playerindex", String.valueOf(i))
                            .put("playerid", player.id)
                            .put("ip", player.ip)
                            .put("name", player.name)
                            .put("model", player.model)
                            .put("isplayer", 1)
                            .put("power", player.power ? 1 : 0)
                            .put("isplaying", "play".equals(player.mode) ? 1 : 0)
                            .put("canpoweroff", 1)
                            .put("connected", player.connected ? 1 : 0);
                }
            }
        }
        return data;
    }
}
