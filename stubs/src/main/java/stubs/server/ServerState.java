// Stand-in for the music server, for runs and tests on this machine: the in-memory server state.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Everything the answers are computed from. Changes go through methods that end with
 * {@link #changed}, so subscriptions get the new answer.
 */
public final class ServerState {
    /** What a change touches; subscribed commands name the topics they follow. */
    public enum Topic { PLAYERS, MENU, PLAYLIST, DISPLAY }

    /** A change of a topic, for one player or (playerId null) for all. */
    public record Change(Topic topic, String playerId) {}

    public final String name;
    public final String version = "9.0.0";
    /**
     * A new random id at every start, unlike the real server, which keeps the same id across
     * restarts.
     */
    public final String uuid = UUID.randomUUID().toString();
    public final Library library;
    volatile int httpPort;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Consumer<Change>> listeners = new CopyOnWriteArrayList<>();

    ServerState(String name, Library library) {
        this.name = name;
        this.library = library;
    }

    public synchronized List<Player> players() {
        return new ArrayList<>(players.values());
    }

    public synchronized Player player(String id) {
        return players.get(id);
    }

    public void addPlayer(String id, String name) {
        synchronized (this) {
            players.put(id, new Player(id, name));
        }
        changed(Topic.PLAYERS, id);
    }

    public void removePlayer(String id) {
        synchronized (this) {
            players.remove(id);
        }
        changed(Topic.PLAYERS, id);
    }

    /** Runs a change on a player under the lock, then tells the subscribers of the topic. */
    public void updatePlayer(String id, Topic topic, Consumer<Player> update) {
        synchronized (this) {
            Player player = players.get(id);
            if (player == null) {
                throw new IllegalArgumentException("No player " + id);
            }
            update.accept(player);
        }
        changed(topic, id);
    }

    void onChange(Consumer<Change> listener) {
        listeners.add(listener);
    }

    void changed(Topic topic, String playerId) {
        Change change = new Change(topic, playerId);
        for (Consumer<Change> listener : listeners) {
            listener.accept(change);
        }
    }
}
