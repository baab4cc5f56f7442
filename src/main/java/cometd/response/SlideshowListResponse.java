/*
 * Holds a page of slideshow entries: an offset, a title and a list of entries kept as raw JSON
 * elements. SlideshowListResponseSerializer decodes the three fields along with a seen-mask. The
 * constructor throws unless all three were present, so no field has a default. Equality and
 * hashing cover all three fields.
 */
package cometd.response;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.JsonElementSerializer;

public final class SlideshowListResponse {

    public static final SlideshowListResponseCompanion Companion = new SlideshowListResponseCompanion();
    /**
     * Slots 0 and 1 are null because offset and title use IntSerializer and StringSerializer
     * directly. Slot 2 lazily builds a list serializer over JsonElementSerializer.
     */
    public static final Lazy[] childSerializers;

    public final int offset;

    public final String title;

    public final List items;

    static {
        childSerializers = new Lazy[]{null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(JsonElementSerializer.INSTANCE))};
    }

    /**
     * The bits of seen1 are 1 for offset, 2 for title and 4 for data.
     */
    public SlideshowListResponse(int seen1, int offset, String title, List items) {
        // all three fields are required
        if (7 != (seen1 & 7)) {
            // With seen1 = 3 (no data) this runs. If throwMissingFieldException returns, throw null still aborts
            // with a NullPointerException.
            PluginExceptionsKt.throwMissingFieldException(seen1, 7, SlideshowListResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.offset = offset;
        this.title = title;
        this.items = items;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SlideshowListResponse)) {
            return false;
        }
        SlideshowListResponse other = (SlideshowListResponse) obj;
        if (offset != other.offset) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(items, other.items)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: offset 2, title hash t and items hash i give (2 * 31 + t) * 31 + i.
        return items.hashCode() + (Integer.hashCode(offset) * 31 + title.hashCode()) * 31;
    }

    public final String toString() {
        return "SlideshowListResponse(offset=" + offset + ", title=" + title + ", items=" + items + ")";
    }
}
