package cometd.response;

import java.util.List;

public final class ServerStatusResponse {

    public static final ServerStatusResponseCompanion Companion = new ServerStatusResponseCompanion();
    /**
     * Indexed by element number. Slot 0 stays null because the serializers never read it for
     * version.
     */
    public static final P3.e_2[] childSerializers;

    public final String version;

    public final List players;

    public final List mediaDirectories;

    static {
        childSerializers = new P3.e_2[]{null, P3.a_2.c(P3.f_2.PUBLICATION, new L4.Q_2(20)), P3.a_2.c(P3.f_2.PUBLICATION, new L4.Q_2(21))};
    }

    public ServerStatusResponse(int seen1, String version, List players, List mediaDirectories) {
        // version and mediadirs are required
        if (5 != (seen1 & 5)) {
            // With seen1 = 3 (no mediadirs) this runs. If L4.T_2.f returns, throw null still
            // aborts with a NullPointerException.
            L4.T_2.f(seen1, 5, ServerStatusResponseSerializer.INSTANCE.d());
            throw null;
        }
        this.version = version;
        // A missing players_loop falls back to Q3.q_2.n rather than null.
        if ((seen1 & 2) == 0) {
            this.players = Q3.q_2.n;
        } else {
            this.players = players;
        }
        this.mediaDirectories = mediaDirectories;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerStatusResponse)) {
            return false;
        }
        ServerStatusResponse other = (ServerStatusResponse) obj;
        if (!e4.h_2.a(version, other.version)) {
            return false;
        }
        if (!e4.h_2.a(players, other.players)) {
            return false;
        }
        if (!e4.h_2.a(mediaDirectories, other.mediaDirectories)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hash is (version*31 + players)*31 + mediaDirectories, over the same fields that equals
        // compares.
        int result = version.hashCode() * 31;
        return mediaDirectories.hashCode() + ((players.hashCode() + result) * 31);
    }

    public final String toString() {
        return "ServerStatusResponse(version=" + version + ", players=" + players + ", mediaDirectories=" + mediaDirectories + ")";
    }
}
