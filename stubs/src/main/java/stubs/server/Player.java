// Stand-in for the music server, for runs and tests on this machine: one player's state.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A player the server knows. Read and changed only while holding the ServerState lock. */
public final class Player {
    public final String id;
    public String name;
    /**
     * A fixed model and loopback address, connected from the start; the real server reports the
     * model and address of the player that actually connects.
     */
    public String model = "standin";
    public String ip = "127.0.0.1";
    public boolean connected = true;
    public boolean power = true;
    /** "play", "pause" or "stop". */
    public String mode = "stop";
    /** The playlist: track ids in play order, the current one, and when it last changed (s). */
    public final List<Integer> playlist = new ArrayList<>();
    public int currentIndex;
    public double playlistTimestamp = System.currentTimeMillis() / 1000.0;
    /** 0 off, 1 the song, 2 the playlist; shuffle 0 off, 1 songs, 2 albums. */
    public int repeat;
    public int shuffle;
    /** Seconds played of the current track when the mode last changed, and when that was (ms). */
    public double elapsed;
    public long since = System.currentTimeMillis();
    /** The pop-up message on the player's display ("showbriefly"), and until when it shows (ms). */
    public List<String> message = List.of();
    public long messageUntil;
    /** 0 to 100. */
    public int volume = 50;
    /** What the player sent over SlimProto, oldest first: STAT event codes (timer events left out) and RESP. */
    public final List<String> events = new CopyOnWriteArrayList<>();
    /** Alarm time in seconds after midnight. */
    public int alarm = 7 * 3600;

    Player(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Seconds played of the current track now. */
    public double time() {
        return elapsed + ("play".equals(mode) ? (System.currentTimeMillis() - since) / 1000.0 : 0);
    }

    /** Changes the mode, keeping the position. */
    public void mode(String mode) {
        elapsed = time();
        since = System.currentTimeMillis();
        this.mode = mode;
    }

    /** Starts the track at index from its beginning (or stops with an empty playlist). */
    public void play(int index) {
        this.currentIndex = playlist.isEmpty() ? 0 : Math.floorMod(index, playlist.size());
        elapsed = 0;
        since = System.currentTimeMillis();
        mode = playlist.isEmpty() ? "stop" : "play";
    }
}
