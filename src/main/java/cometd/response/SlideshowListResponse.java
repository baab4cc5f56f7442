package cometd.response;

import java.util.List;

/**
 * All three fields are required; there are no defaults.
 */
public final class SlideshowListResponse {

    public static final SlideshowListResponseCompanion Companion = new SlideshowListResponseCompanion();
    public static final P3.e_2[] childSerializers;

    public final int offset;

    public final String title;

    public final List items;

    static {
        // Only slot 2 (data) has an entry; offset and title are read directly.
        childSerializers = new P3.e_2[]{null, null, P3.a_2.c(P3.f_2.PUBLICATION, new L4.Q_2(22))};
    }

    public SlideshowListResponse(int seen1, int offset, String title, List items) {
        // all three fields are required
        if (7 != (seen1 & 7)) {
            // With seen1 = 3 (no data) this runs. If L4.T_2.f returns, throw null still aborts
            // with a NullPointerException.
            L4.T_2.f(seen1, 7, SlideshowListResponseSerializer.INSTANCE.d());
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
        if (!e4.h_2.a(title, other.title)) {
            return false;
        }
        if (!e4.h_2.a(items, other.items)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return items.hashCode() + A1.d_2.e(Integer.hashCode(offset) * 31, 31, title);
    }

    public final String toString() {
        return "SlideshowListResponse(offset=" + offset + ", title=" + title + ", items=" + items + ")";
    }
}
