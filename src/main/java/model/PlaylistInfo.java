/*
 * Summarizes a playlist's state: the item now playing, the current position, the track count and
 * when the list last changed. Only lastChange is required; nowPlaying may be null, and the hash
 * counts a null item as 0 to stay consistent with equals.
 */
package model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.time.Instant;

public final class PlaylistInfo {
    public final int currentPosition;
    public final Instant lastChange;
    public final PlaylistItem nowPlaying;
    public final int trackCount;

    public PlaylistInfo(PlaylistItem nowPlaying, int currentPosition, int trackCount, Instant lastChange) {
        // nowPlaying is left unchecked and may be null.
        Intrinsics.checkNotNullParameter(lastChange, "lastChange");
        this.nowPlaying = nowPlaying;
        this.currentPosition = currentPosition;
        this.trackCount = trackCount;
        this.lastChange = lastChange;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaylistInfo)) {
            return false;
        }
        PlaylistInfo playlistInfo = (PlaylistInfo) obj;
        return Intrinsics.areEqual(this.nowPlaying, playlistInfo.nowPlaying) && this.currentPosition == playlistInfo.currentPosition && this.trackCount == playlistInfo.trackCount && Intrinsics.areEqual(this.lastChange, playlistInfo.lastChange);
    }

    @Override
    public final int hashCode() {
        PlaylistItem playlistItem = this.nowPlaying;
        // Folds nowPlaying, currentPosition and trackCount with factor 31 and adds lastChange
        // last; with no item, position 2 and 10 tracks, the part before lastChange is
        // ((0*31+2)*31+10)*31 = 2232.
        return this.lastChange.hashCode() + (((playlistItem == null ? 0 : playlistItem.hashCode()) * 31 + Integer.hashCode(this.currentPosition)) * 31 + Integer.hashCode(this.trackCount)) * 31;
    }

    @Override
    public final String toString() {
        return "PlaylistInfo(nowPlaying=" + this.nowPlaying + ", currentPosition=" + this.currentPosition + ", trackCount=" + this.trackCount + ", lastChange=" + this.lastChange + ")";
    }
}
