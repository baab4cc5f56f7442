/*
 * Holds a server version string, a list of players and a list of media directory entries kept as
 * raw JSON elements. ServerStatusResponseSerializer builds it from decoded fields plus a
 * seen-mask. The constructor insists on version and mediadirs and defaults players to an empty
 * list. The static childSerializers array supplies the lazily built list serializers that the
 * serializer reads at slots 1 and 2.
 */
package cometd.response;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.JsonElementSerializer;
import model.PlayerSerializer;

public final class ServerStatusResponse {

    public static final ServerStatusResponseCompanion Companion = new ServerStatusResponseCompanion();
    /**
     * Slot 0 is null because version uses StringSerializer directly. Slots 1 and 2 wrap
     * PlayerSerializer and JsonElementSerializer in list serializers on first use.
     */
    public static final Lazy[] childSerializers;

    public final String version;

    public final List players;

    public final List mediaDirectories;

    static {
        childSerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(PlayerSerializer.INSTANCE)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(JsonElementSerializer.INSTANCE))};
    }

    /**
     * The bits of seen1 are 1 for version, 2 for players_loop and 4 for mediadirs.
     */
    public ServerStatusResponse(int seen1, String version, List players, List mediaDirectories) {
        // version and mediadirs are required
        if (5 != (seen1 & 5)) {
            // With seen1 = 3 (no mediadirs) this runs. If throwMissingFieldException returns, throw null still
            // aborts with a NullPointerException.
            PluginExceptionsKt.throwMissingFieldException(seen1, 5, ServerStatusResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.version = version;
        // A missing players_loop falls back to CollectionsKt.emptyList() rather than null.
        if ((seen1 & 2) == 0) {
            this.players = CollectionsKt.emptyList();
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
        if (!Intrinsics.areEqual(version, other.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(players, other.players)) {
            return false;
        }
        if (!Intrinsics.areEqual(mediaDirectories, other.mediaDirectories)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: field hashes v, p and m combine as (v * 31 + p) * 31 + m, so each field carries
        // a different weight.
        int result = version.hashCode() * 31;
        return mediaDirectories.hashCode() + ((players.hashCode() + result) * 31);
    }

    public final String toString() {
        return "ServerStatusResponse(version=" + version + ", players=" + players + ", mediaDirectories=" + mediaDirectories + ")";
    }
}
