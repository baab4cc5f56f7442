/*
 * Holds one decoded page of a browse menu and fills in defaults for any element the JSON left out.
 */
package cometd.response;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.JsonObject;
import model.Window;

/**
 * One page of a menu as the server sends it. Every element is optional: a missing one becomes
 * null, 0 or an empty item list. base holds the actions the items share.
 */
public final class SlimBrowseListResponse {
    public static final SlimBrowseListResponseCompanion Companion = new SlimBrowseListResponseCompanion();
    public static final Lazy[] childSerializers;
    public final String title;
    public final Window window;
    /**
     * A missing offset or count gives 0, which looks the same as an explicit 0.
     */
    public final int offset;
    public final int count;
    public final List items;
    public final JsonObject base;

    static {
        // Only slot 4 (item_loop) has an entry; the other elements are read without this array.
        childSerializers = new Lazy[]{null, null, null, null,
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(ItemSerializer.INSTANCE)), null};
    }

    /**
     * Bit n of seen is set when element n was read; a clear bit takes the default instead of the
     * value passed.
     */
    public SlimBrowseListResponse(int seen, String title, Window window, int offset, int count, List items, JsonObject base) {
        // Example: seen = 21 (bits 0, 2 and 4) keeps title, offset and items, while window and
        // base become null and count becomes 0.
        this.title = (seen & 1) == 0 ? null : title;
        this.window = (seen & 2) == 0 ? null : window;
        this.offset = (seen & 4) == 0 ? 0 : offset;
        this.count = (seen & 8) == 0 ? 0 : count;
        // items is never null when bit 4 is clear; when it is set, the list passed in is kept as
        // given.
        this.items = (seen & 16) == 0 ? CollectionsKt.emptyList() : items;
        this.base = (seen & 32) == 0 ? null : base;
    }
}
