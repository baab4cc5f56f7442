package cometd.response;

import java.util.List;

/**
 * albums_loop is required; count defaults to 0 when absent.
 */
public final class AlbumInfoListResponse {

    public static final AlbumInfoListResponseCompanion Companion = new AlbumInfoListResponseCompanion();
    public static final P3.e_2[] childSerializers;

    public final int count;

    public final List items;

    static {
        childSerializers = new P3.e_2[]{null, P3.a_2.c(P3.f_2.PUBLICATION, new L4.Q_2(7))};
    }

    public AlbumInfoListResponse(int seen1, int count, List items) {
        // seen1 needs bit 2 (items), so seen1 = 1, with count alone, fails here.
        if ((seen1 & 2) == 0) {
            L4.T_2.f(seen1, 2, AlbumInfoListResponseSerializer.INSTANCE.d());
            throw null;
        }
        if ((seen1 & 1) == 0) {
            // This is the same 0 that the serializer treats as skippable when encoding.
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
        if (!e4.h_2.a(items, other.items)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hash is count*31 + items, over the fields that equals compares.
        return items.hashCode() + (Integer.hashCode(count) * 31);
    }

    public final String toString() {
        return "AlbumInfoListResponse(count=" + count + ", items=" + items + ")";
    }
}
