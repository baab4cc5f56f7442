/*
 * Holds a decoded download song list and rejects any decode that lacked one of its two required
 * elements.
 */
package cometd.response;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.json.JsonElementSerializer;

/**
 * The songs of a download request: count and titles_loop are both required. The entries of
 * titles_loop are kept as the server sends them.
 */
public final class DownloadSongInfoListResponse {
    public static final DownloadSongInfoListResponseCompanion Companion = new DownloadSongInfoListResponseCompanion();
    public static final Lazy[] childSerializers;
    public final int count;
    public final List titles;

    static {
        // Slot 0 (the int count) needs no entry. PUBLICATION lets threads that race each build the
        // list serializer, and one result is kept.
        childSerializers = new Lazy[]{null,
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(JsonElementSerializer.INSTANCE))};
    }

    public DownloadSongInfoListResponse(int seen, int count, List titles) {
        // Bits 0 and 1 mark count and titles_loop. With seen = 1, 1 & 3 is 1, not 3, so a
        // missing-field error is thrown; seen = 7 passes, because extra bits are ignored.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, DownloadSongInfoListResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.count = count;
        this.titles = titles;
    }
}
