/*
 * Describes one playlist entry with title, artist, album, its actions and optional icon
 * references, and serves as an IconItem through getIcon and getIconId. The three strings and the
 * actions must be non-null, while iconId and icon may be null. Parceling writes the three strings,
 * then lets the actions write themselves, then writes the two icon strings, so a reader must
 * follow the same order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistItem implements Parcelable, IconItem {
    public static final Parcelable.Creator<PlaylistItem> CREATOR = new ModelParcelCreator(13);
    public final String album;
    public final String artist;
    public final ItemActions actions;
    public final String icon;
    public final String iconId;
    public final String title;

    public PlaylistItem(String title, String artist, String album, ItemActions actions, String iconId, String icon) {
        // Only the first four arguments are checked; a null iconId or icon is accepted.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(artist, "artist");
        Intrinsics.checkNotNullParameter(album, "album");
        Intrinsics.checkNotNullParameter(actions, "actions");
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.actions = actions;
        this.iconId = iconId;
        this.icon = icon;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaylistItem)) {
            return false;
        }
        PlaylistItem playlistItem = (PlaylistItem) other;
        return Intrinsics.areEqual(this.title, playlistItem.title) && Intrinsics.areEqual(this.artist, playlistItem.artist) && Intrinsics.areEqual(this.album, playlistItem.album) && Intrinsics.areEqual(this.actions, playlistItem.actions) && Intrinsics.areEqual(this.iconId, playlistItem.iconId) && Intrinsics.areEqual(this.icon, playlistItem.icon);
    }

    @Override
    public final String getIcon() {
        return this.icon;
    }

    @Override
    public final String getIconId() {
        return this.iconId;
    }

    @Override
    public final int hashCode() {
        // Hashes title, artist, album and actions with factor 31 before the two nullable fields,
        // which count as 0 when absent; with both icon fields null the result is afterActions
        // times 31.
        int afterActions = (this.actions.hashCode() + ((this.title.hashCode() * 31 + this.artist.hashCode()) * 31 + this.album.hashCode()) * 31) * 31;
        String iconId = this.iconId;
        int afterIconId = (afterActions + (iconId == null ? 0 : iconId.hashCode())) * 31;
        String icon = this.icon;
        return afterIconId + (icon != null ? icon.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PlaylistItem(title=" + this.title + ", artist=" + this.artist + ", album=" + this.album + ", actions=" + this.actions + ", iconId=" + this.iconId + ", icon=" + this.icon + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int parcelableFlags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.title);
        dest.writeString(this.artist);
        dest.writeString(this.album);
        // The actions write their own data in the middle of the parcel, so a reader must take them
        // between album and iconId.
        this.actions.writeToParcel(dest, parcelableFlags);
        // writeString accepts null, so absent icon fields are written as null strings.
        dest.writeString(this.iconId);
        dest.writeString(this.icon);
    }
}
