// Stand-in for the music server, for runs and tests on this machine: stop (the other playback commands are PlayerCommands').
package stubs.server;

import com.fasterxml.jackson.databind.node.ObjectNode;
import stubs.server.ServerState.Topic;

/** "stop"; a player on SlimProto follows the changes (see {@link SlimProto}). */
final class PlaybackCommands {
    private PlaybackCommands() {}

    static void register(Commands commands, ServerState state) {
        commands.register("stop", request -> change(state, request, player -> {
            player.mode = "stop";
            player.elapsed = 0;
        }));
    }

    private static ObjectNode change(ServerState state, Request request, java.util.function.Consumer<Player> update) {
        state.updatePlayer(request.playerId(), Topic.PLAYERS, update);
        return Json.object();
    }

    static Library.Track track(Library library, int id) {
        return library.tracks.stream().filter(t -> t.id() == id).findFirst().orElseThrow();
    }
}
