/*
 * Wraps a player's id string and, at construction, derives a copy that keeps only ASCII letters
 * and digits. Equality, hashing, the text form and parceling use only the raw id; sanitizedId
 * plays no part in them.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerId implements Parcelable {
    public static final PlayerIdCompanion Companion = new PlayerIdCompanion();
    public static final Parcelable.Creator<PlayerId> CREATOR = new ModelParcelCreator(12);
    public final String id;
    public final String sanitizedId;

    public PlayerId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        // Keep only ASCII digits and letters
        StringBuilder sb = new StringBuilder();
        int length = id.length();
        for (int i = 0; i < length; i++) {
            char ch = id.charAt(i);
            // ':', '{' and '[' are the characters just after '9', 'z' and 'Z', so each test is an
            // inclusive range; for id "00:04:20:ab" the sanitized form is "000420ab".
            if ('0' <= ch && ch < ':' || ('a' <= ch && ch < '{') || ('A' <= ch && ch < '[')) {
                sb.append(ch);
            }
        }
        // An id with no ASCII letters or digits, including the empty string, yields an empty
        // sanitizedId.
        this.sanitizedId = sb.toString();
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
        if (!(other instanceof PlayerId)) {
            return false;
        }
        return Intrinsics.areEqual(this.id, ((PlayerId) other).id);
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        return "PlayerId(id=" + this.id + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int parcelableFlags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Only id is written; sanitizedId is not in the parcel.
        dest.writeString(this.id);
    }
}
