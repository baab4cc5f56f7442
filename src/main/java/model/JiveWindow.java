/*
 * Holds one optional title style string as a value that can travel through an Android Parcel.
 * Equality, hashing and the text form all depend on that single field. Writing puts only the
 * string into the parcel, and reading it back is left to the CREATOR instance.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class JiveWindow implements Parcelable {
    public static final JiveWindowCompanion Companion = new JiveWindowCompanion();
    public final String titleStyle;

    public JiveWindow(String titleStyle) {
        this.titleStyle = titleStyle;
    }

    // Bit 0 of the mask tells whether a title style was given
    public JiveWindow(String titleStyle, int mask) {
        // Only bit 0 is tested, so with mask 2 the given style is dropped and the field is null,
        // while with mask 3 it is kept.
        if ((mask & 1) == 0) {
            this.titleStyle = null;
        } else {
            this.titleStyle = titleStyle;
        }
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
        if (!(other instanceof JiveWindow)) {
            return false;
        }
        JiveWindow jiveWindow = (JiveWindow) other;
        return Intrinsics.areEqual(this.titleStyle, jiveWindow.titleStyle);
    }

    @Override
    public final int hashCode() {
        String str = this.titleStyle;
        if (str == null) {
            // A null style hashes to 0, which agrees with equals treating two null styles as
            // equal.
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return "JiveWindow(titleStyle=" + this.titleStyle + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int parcelableFlags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // writeString accepts null, so a window without a style is written as a null string.
        dest.writeString(this.titleStyle);
    }

    public static final Parcelable.Creator<JiveWindow> CREATOR = new ModelParcelCreator(10);
}
