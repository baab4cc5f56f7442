// Stand-in for the music server, for runs and tests on this machine: its start settings.
package stubs.server;

import java.util.ArrayList;
import java.util.List;

/** What the stand-in listens on and what it starts with. Setters return this for chaining. */
public final class Settings {
    /** One player the server knows at start. */
    public record PlayerSpec(String id, String name) {}

    String serverName = "Stand-in Server";
    /** Loopback only: the stand-in never listens on another interface. */
    final String bindAddress = "127.0.0.1";
    /** 0 takes any free port. */
    int httpPort = 0;
    int discoveryPort = 3483;
    /** The local player's link (SlimProto on TCP); the app connects to 3483. */
    int slimprotoPort = 3483;
    String user;
    String password;
    final List<PlayerSpec> players = new ArrayList<>(List.of(
            new PlayerSpec("00:04:20:00:00:01", "Kitchen"),
            new PlayerSpec("00:04:20:00:00:02", "Living Room")));

    public Settings serverName(String name) {
        serverName = name;
        return this;
    }

    public Settings httpPort(int port) {
        httpPort = port;
        return this;
    }

    public Settings discoveryPort(int port) {
        discoveryPort = port;
        return this;
    }

    public Settings slimprotoPort(int port) {
        slimprotoPort = port;
        return this;
    }

    /** When both are set, HTTP requests need these basic-auth credentials. */
    public Settings credentials(String user, String password) {
        this.user = user;
        this.password = password;
        return this;
    }

    /** Drops the default players. */
    public Settings clearPlayers() {
        players.clear();
        return this;
    }

    public Settings player(String id, String name) {
        players.add(new PlayerSpec(id, name));
        return this;
    }

    boolean needsAuth() {
        return user != null && password != null;
    }

    /**
     * Settings for the command line: system properties standin.name, standin.port,
     * standin.discoveryPort, standin.slimprotoPort, standin.user, standin.password,
     * standin.players ("id=name,id=name"), then the options --name, --port, --discovery-port,
     * --slimproto-port, --user, --password and --player id=name (repeatable). HTTP port 9000
     * unless given.
     */
    public static Settings fromArgs(String[] args) {
        Settings settings = new Settings().httpPort(9000);
        List<String> options = new ArrayList<>();
        String[][] properties = {{"standin.name", "--name"}, {"standin.port", "--port"},
                {"standin.discoveryPort", "--discovery-port"}, {"standin.slimprotoPort", "--slimproto-port"},
                {"standin.user", "--user"}, {"standin.password", "--password"}};
        for (String[] property : properties) {
            String value = System.getProperty(property[0]);
            if (value != null) {
                options.add(property[1]);
                options.add(value);
            }
        }
        String players = System.getProperty("standin.players");
        if (players != null) {
            for (String player : players.split(",")) {
                options.add("--player");
                options.add(player);
            }
        }
        options.addAll(List.of(args));
        if (options.size() % 2 != 0) {
            throw new IllegalArgumentException("Each option needs a value: " + options);
        }
        boolean defaultPlayers = true;
        for (int i = 0; i < options.size(); i += 2) {
            String value = options.get(i + 1);
            switch (options.get(i)) {
                case "--name" -> settings.serverName = value;
                case "--port" -> settings.httpPort = Integer.parseInt(value);
                case "--discovery-port" -> settings.discoveryPort = Integer.parseInt(value);
                case "--slimproto-port" -> settings.slimprotoPort = Integer.parseInt(value);
                case "--user" -> settings.user = value;
                case "--password" -> settings.password = value;
                case "--player" -> {
                    if (defaultPlayers) {
                        settings.players.clear();
                        defaultPlayers = false;
                    }
                    int equals = value.indexOf('=');
                    settings.player(value.substring(0, equals), value.substring(equals + 1));
                }
                default -> throw new IllegalArgumentException("Unknown option " + options.get(i));
            }
        }
        return settings;
    }
}
