// Stand-in for the music server, for runs and tests on this machine: one cometd client.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.List;

/**
 * A handshaken client: the events waiting for it, and which connection (streaming or a long
 * poll) may take them. A newer connection takes over from an older one.
 */
final class CometSession {
    final String clientId;
    private final List<JsonNode> pending = new ArrayList<>();
    private int connection;
    private boolean closed;

    CometSession(String clientId) {
        this.clientId = clientId;
    }

    synchronized void deliver(JsonNode event) {
        pending.add(event);
        notifyAll();
    }

    /** Puts back events that could not be written, ahead of newer ones. */
    synchronized void requeue(List<JsonNode> events) {
        pending.addAll(0, events);
        notifyAll();
    }

    /** Starts a new connection for the events; the previous one stops taking them. */
    synchronized int attach() {
        notifyAll();
        return ++connection;
    }

    synchronized void close() {
        closed = true;
        notifyAll();
    }

    /**
     * Waits up to timeoutMillis for events and takes all of them (an empty list when none
     * came), or returns null once the connection is replaced or the session closed.
     */
    synchronized List<JsonNode> take(int connection, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        long left = timeoutMillis;
        while (pending.isEmpty() && connection == this.connection && !closed && left > 0) {
            wait(left);
            left = end - System.currentTimeMillis();
        }
        if (connection != this.connection || closed) {
            return null;
        }
        List<JsonNode> events = new ArrayList<>(pending);
        pending.clear();
        return events;
    }
}
