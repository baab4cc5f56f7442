/*
 * Holds one page of a player's playlist with the full length, the current track index and a
 * timestamp, exposing the paging part through PagedItems. All five fields take part in equality
 * and hashing, so two pages with the same items but different timestamps are unequal.
 */
package model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.Instant;

public final class Playlist implements PagedItems {
    public final int currentIndex;
    public final List items;
    public final int offset;
    public final Instant timestamp;
    public final int totalCount;

    /**
     * Only items and timestamp are checked for null; offset, totalCount and currentIndex are
     * stored without range checks.
     */
    public Playlist(List items, int offset, int totalCount, int currentIndex, Instant timestamp) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        // The list is kept as passed in, so later changes by the caller to that list show through
        // getItems.
        this.items = items;
        this.offset = offset;
        this.totalCount = totalCount;
        this.currentIndex = currentIndex;
        this.timestamp = timestamp;
    }

    @Override
    public final int getTotalCount() {
        return this.totalCount;
    }

    @Override
    public final List getItems() {
        return this.items;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Playlist)) {
            return false;
        }
        Playlist playlist = (Playlist) other;
        // List equality compares elements in order, so the same items in another order make two
        // playlists unequal.
        return Intrinsics.areEqual(this.items, playlist.items) && this.offset == playlist.offset && this.totalCount == playlist.totalCount && this.currentIndex == playlist.currentIndex && Intrinsics.areEqual(this.timestamp, playlist.timestamp);
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final int hashCode() {
        return this.timestamp.hashCode() + (((this.items.hashCode() * 31 + Integer.hashCode(this.offset)) * 31 + Integer.hashCode(this.totalCount)) * 31 + Integer.hashCode(this.currentIndex)) * 31;
    }

    @Override
    public final String toString() {
        return "Playlist(items=" + this.items + ", offset=" + this.offset + ", totalCount=" + this.totalCount + ", currentIndex=" + this.currentIndex + ", timestamp=" + this.timestamp + ")";
    }
}
