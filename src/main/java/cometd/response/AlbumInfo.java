/*
 * Holds an album's numeric id and year, as decoded by AlbumInfoSerializer, with equality over both
 * fields. The constructor takes the element mask that the serializer builds and rejects a value
 * unless both fields were seen.
 */
package cometd.response;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class AlbumInfo {

    public static final AlbumInfoCompanion Companion = new AlbumInfoCompanion();
    public final long id;
    public final int year;

    /**
     * Bit 1 of seen1 stands for id and bit 2 for year. The arguments come year before id, the
     * reverse of the descriptor order.
     */
    public AlbumInfo(int seen1, int year, long id) {
        // id and year are required
        if (3 != (seen1 & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 3, AlbumInfoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.year = year;
    }

    public final boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (!(obj instanceof AlbumInfo)) { return false; }
        AlbumInfo other = (AlbumInfo) obj;
        return id == other.id && year == other.year;
    }

    public final int hashCode() {
        // Example: id 5 and year 2000 give 5 * 31 + 2000 = 2155.
        return Integer.hashCode(year) + (Long.hashCode(id) * 31);
    }

    public final String toString() {
        return "AlbumInfo(id=" + id + ", year=" + year + ")";
    }
}
