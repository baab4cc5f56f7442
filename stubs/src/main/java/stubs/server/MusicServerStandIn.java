// Stand-in for the music server, for runs and tests on this machine: start, stop and main.
package stubs.server;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The music server stand-in: UDP discovery and HTTP (cometd at /cometd) on 127.0.0.1, answering
 * from the in-memory {@link ServerState}. Start it with {@link #start}, end it with {@link #stop}.
 */
public final class MusicServerStandIn implements AutoCloseable {
    private final Settings settings;
    private final ServerState state;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stand-in http");
        thread.setDaemon(true);
        return thread;
    });
    private final HttpServer http;
    private final Cometd cometd;
    private Discovery discovery;
    private SlimProto slimproto;

    private MusicServerStandIn(Settings settings) throws IOException {
        this.settings = settings;
        state = new ServerState(settings.serverName, Library.load());
        for (Settings.PlayerSpec player : settings.players) {
            state.addPlayer(player.id(), player.name());
        }
        Commands commands = new Commands(state);
        cometd = new Cometd(state, commands);
        http = HttpServer.create(new InetSocketAddress(settings.bindAddress, settings.httpPort), 0);
        http.setExecutor(executor);
        context("/cometd", cometd);
        context("/music/", new ImageCommands(state));
        state.httpPort = http.getAddress().getPort();
    }

    /** Binds every port and starts serving; throws when a port is taken. */
    public static MusicServerStandIn start(Settings settings) throws IOException {
        MusicServerStandIn server = new MusicServerStandIn(settings);
        try {
            server.discovery = new Discovery(settings.bindAddress, settings.discoveryPort, server.state);
            // The SlimProto link (settings.slimprotoPort) and the stream it names.
            server.slimproto = new SlimProto(settings, server.state, server.http);
        } catch (IOException e) {
            server.stop();
            throw e;
        }
        server.http.start();
        return server;
    }

    /** Serves a path, behind basic auth when the settings hold credentials. */
    private void context(String path, HttpHandler handler) {
        HttpContext context = http.createContext(path, handler);
        if (settings.needsAuth()) {
            context.setAuthenticator(new BasicAuthenticator("Stand-in") {
                @Override
                public boolean checkCredentials(String user, String password) {
                    return settings.user.equals(user) && settings.password.equals(password);
                }
            });
        }
    }

    public int httpPort() {
        return state.httpPort;
    }

    public int discoveryPort() {
        return discovery.port();
    }

    public ServerState state() {
        return state;
    }

    public void addPlayer(String id, String name) {
        state.addPlayer(id, name);
    }

    public void removePlayer(String id) {
        state.removePlayer(id);
    }

    public void renamePlayer(String id, String name) {
        state.updatePlayer(id, ServerState.Topic.PLAYERS, player -> player.name = name);
    }

    /** Shows the lines on the player's display for a while, as a "showbriefly" message. */
    public void showBriefly(String playerId, int durationMillis, String... lines) {
        PlayerCommands.showBriefly(state, playerId, java.util.List.of(lines), durationMillis);
    }

    /** Closes every socket and connection and ends the threads. */
    public void stop() {
        if (discovery != null) {
            try {
                discovery.close();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (slimproto != null) {
            slimproto.close();
        }
        cometd.close();
        http.stop(0);
        executor.shutdownNow();
    }

    @Override
    public void close() {
        stop();
    }

    /** Runs until killed; options as in {@link Settings#fromArgs}. */
    public static void main(String[] args) throws Exception {
        MusicServerStandIn server = start(Settings.fromArgs(args));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("stand-in listening on http port " + server.httpPort());
        new CountDownLatch(1).await();
    }
}
