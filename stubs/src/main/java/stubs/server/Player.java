// Stand-in for the music server, for runs and tests on this machine: one player's state.
package stubs.server;

/** A player the server knows. Read and changed only while holding the ServerState lock. */
public final class Player {
    public final String id;
    public String name;
    public String model = "standin";
    public String ip = "127.0.0.1";
    public boolean connected = true;
    public boolean power = true;
    /** "play", "pause" or "stop". */
    public String mode = "stop";
    /** The track ids of the playlist and the index of the current one. */
    public final java.util.List<Integer> playlist = new java.util.ArrayList<>();
    public int currentIndex;

    Player(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
