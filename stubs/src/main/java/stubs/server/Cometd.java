// Stand-in for the music server, for runs and tests on this machine: the cometd (Bayeux) endpoint.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import stubs.server.ServerState.Change;

/**
 * POST /cometd. A body is a JSON array of messages; the acks go back in the response. Answers to
 * /slim/request and /slim/subscribe go to the client's event queue, which a "streaming"
 * /meta/connect writes as it fills: one JSON array per write, "[]" after a quiet spell.
 */
final class Cometd implements HttpHandler {
    private static final long KEEP_ALIVE_MILLIS = 5_000;
    private static final long POLL_MILLIS = 30_000;

    /** A /slim/subscribe: answered again on each change the command follows. */
    private record Subscription(CometSession session, Request request, JsonNode id, String channel) {}

    private final Commands commands;
    private final Map<String, CometSession> sessions = new ConcurrentHashMap<>();
    /** By response channel, which holds the client id. */
    private final Map<String, Subscription> subscriptions = new ConcurrentHashMap<>();

    Cometd(ServerState state, Commands commands) {
        this.commands = commands;
        state.onChange(this::changed);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            JsonNode body;
            try {
                body = Json.MAPPER.readTree(exchange.getRequestBody());
            } catch (IOException e) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            ArrayNode replies = Json.array();
            CometSession streaming = null;
            CometSession polling = null;
            for (JsonNode message : body.isArray() ? body : List.of(body)) {
                ObjectNode reply = replies.addObject().put("channel", message.path("channel").asText());
                if (message.has("id")) {
                    reply.set("id", message.get("id"));
                }
                if ("/meta/handshake".equals(message.path("channel").asText())) {
                    handshake(reply);
                    continue;
                }
                CometSession session = sessions.get(message.path("clientId").asText());
                if (session == null) {
                    reply.put("successful", false).put("error", "402::Unknown client");
                    reply.putObject("advice").put("reconnect", "handshake");
                    continue;
                }
                reply.put("clientId", session.clientId).put("successful", true);
                switch (message.path("channel").asText()) {
                    case "/meta/connect" -> {
                        advice(reply);
                        if ("streaming".equals(message.path("connectionType").asText())) {
                            streaming = session;
                        } else {
                            polling = session;
                        }
                    }
                    // Subscribe and unsubscribe are only acknowledged and nothing is recorded,
                    // unlike a Bayeux server, which sends the client what is later published on
                    // that channel; only /slim/subscribe answers arrive here.
                    case "/meta/subscribe", "/meta/unsubscribe" -> reply.set("subscription", message.get("subscription"));
                    case "/meta/disconnect" -> disconnect(session);
                    case "/slim/request", "/slim/subscribe" -> slim(session, message, reply);
                    case "/slim/unsubscribe" -> subscriptions.remove(message.path("data").path("unsubscribe").asText());
                    // A message on any other channel is acknowledged as successful and then
                    // dropped, where a Bayeux server would pass a publish on to that channel's
                    // subscribers.
                    default -> { }
                }
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            if (streaming != null) {
                stream(exchange, streaming, replies);
                return;
            }
            if (polling != null) {
                List<JsonNode> events = polling.take(polling.attach(), POLL_MILLIS);
                if (events != null) {
                    replies.addAll(events);
                }
            }
            byte[] bytes = Json.bytes(replies);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void handshake(ObjectNode reply) {
        // A new id may repeat an existing one, and the old session is then replaced; the client's
        // requested version and connection types are never checked.
        String clientId = String.format("%08x", ThreadLocalRandom.current().nextInt());
        sessions.put(clientId, new CometSession(clientId));
        reply.put("version", "1.0").put("clientId", clientId).put("successful", true);
        reply.putArray("supportedConnectionTypes").add("long-polling").add("streaming");
        advice(reply);
    }

    private static void advice(ObjectNode reply) {
        reply.putObject("advice").put("reconnect", "retry").put("interval", 0).put("timeout", POLL_MILLIS);
    }

    private void disconnect(CometSession session) {
        sessions.remove(session.clientId);
        subscriptions.values().removeIf(subscription -> subscription.session == session);
        session.close();
    }

    /**
     * data {"request": [playerid, [words]], "response": channel}. The answer goes to the response
     * channel, or into the ack when there is none. A subscription ("/slim/subscribe", or a
     * "subscribe:" word) is kept until "subscribe:-" (or an empty value) or /slim/unsubscribe.
     */
    private void slim(CometSession session, JsonNode message, ObjectNode reply) {
        JsonNode data = message.path("data");
        Request request = Request.from(data);
        String channel = data.path("response").asText(null);
        String subscribe = request.param("subscribe");
        if (channel != null && subscribe != null && (subscribe.isEmpty() || subscribe.equals("-"))) {
            subscriptions.remove(channel);
            return;
        }
        ObjectNode answer = commands.run(request);
        if (channel == null) {
            reply.set("data", answer);
            return;
        }
        if (subscribe != null || "/slim/subscribe".equals(message.path("channel").asText())) {
            subscriptions.put(channel, new Subscription(session, request, message.get("id"), channel));
        }
        deliver(session, channel, message.get("id"), answer);
    }

    private static void deliver(CometSession session, String channel, JsonNode id, ObjectNode data) {
        if (data == null) {
            return;
        }
        ObjectNode event = Json.object().put("channel", channel);
        if (id != null) {
            event.set("id", id);
        }
        session.deliver(event.set("data", data));
    }

    private void changed(Change change) {
        for (Subscription subscription : subscriptions.values()) {
            if (commands.follows(subscription.request, change)) {
                deliver(subscription.session, subscription.channel, subscription.id,
                        commands.run(subscription.request));
            }
        }
    }

    /** Keeps the response open and writes the replies, then each batch of events as it comes. */
    private static void stream(HttpExchange exchange, CometSession session, ArrayNode replies)
            throws IOException, InterruptedException {
        int connection = session.attach();
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        out.write(Json.bytes(replies));
        out.flush();
        List<JsonNode> events;
        while ((events = session.take(connection, KEEP_ALIVE_MILLIS)) != null) {
            try {
                out.write(events.isEmpty() ? "[]".getBytes(StandardCharsets.US_ASCII) : Json.bytes(Json.array().addAll(events)));
                out.flush();
            } catch (IOException e) {
                session.requeue(events);
                throw e;
            }
        }
    }

    /** Ends every open connection and forgets all clients. */
    void close() {
        sessions.values().forEach(CometSession::close);
        sessions.clear();
        subscriptions.clear();
    }
}
