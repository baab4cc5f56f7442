/*
 * Holds a list of AlbumInfo entries plus a count, built by AlbumInfoListResponseSerializer from
 * its element mask. The items list is required, while count falls back to 0 when it is absent. The
 * static childSerializers array is shared with the serializer, which reads slot 1 for the list.
 */
package cometd.response;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class AlbumInfoListResponse {

    public static final AlbumInfoListResponseCompanion Companion = new AlbumInfoListResponseCompanion();
    /**
     * Slot 0 (count) is null because the int uses IntSerializer directly. Slot 1 is built on first
     * use; PUBLICATION mode lets concurrent threads race to build it but publishes a single value.
     */
    public static final Lazy[] childSerializers;

    public final int count;

    public final List items;

    static {
        childSerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(AlbumInfoSerializer.INSTANCE))};
    }

    public AlbumInfoListResponse(int seen1, int count, List items) {
        if ((seen1 & 2) == 0) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 2, AlbumInfoListResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Example: seen1 = 2 (items only) gives count 0 here.
        if ((seen1 & 1) == 0) {
            this.count = 0;
        } else {
            this.count = count;
        }
        this.items = items;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlbumInfoListResponse)) {
            return false;
        }
        AlbumInfoListResponse other = (AlbumInfoListResponse) obj;
        if (count != other.count) {
            return false;
        }
        if (!Intrinsics.areEqual(items, other.items)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: count 2 with an empty list gives 1 + 2 * 31 = 63, since an empty List hashes to
        // 1.
        return items.hashCode() + (Integer.hashCode(count) * 31);
    }

    public final String toString() {
        return "AlbumInfoListResponse(count=" + count + ", items=" + items + ")";
    }
}
