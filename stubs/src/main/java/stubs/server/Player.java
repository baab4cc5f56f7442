// Stand-in for the music server, for runs and tests on this machine: one player's state.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
    /** Track ids of the playlist, and the index of the current one. */
    public final List<Integer> playlist = new ArrayList<>();
    public int index;
    /** 0 to 100. */
    public int volume = 50;
    /** Seconds into the current track, as the player last told (STAT). */
    public double elapsed;
    /** What the player sent over SlimProto, oldest first: STAT event codes (timer events left out) and RESP. */
    public final List<String> events = new CopyOnWriteArrayList<>();
    /** 0 off, 1 on; repeat 0 off, 1 song, 2 playlist. */
    public int shuffle;
    public int repeat;
    /** Alarm time in seconds after midnight. */
    public int alarm = 7 * 3600;

    Player(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
