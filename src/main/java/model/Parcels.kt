/*
 * Helpers for the model's Parcelable classes: creator hands out a shared ModelParcelCreator by
 * kind, and the writeOptional overloads put a 0 or 1 presence marker before a value, so readers
 * must check that marker first.
 */
package model

import android.os.Parcel
import android.os.Parcelable

/** The [ModelParcelCreator] of the given kind, typed for the class it creates. */
@Suppress("UNCHECKED_CAST")
internal fun <T> creator(kind: Int) = ModelParcelCreator(kind) as Parcelable.Creator<T>

/** Writes 0 for null, else 1 and the value, as the creators read optional values. */
internal fun Parcel.writeOptional(value: Parcelable?, flags: Int) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        value.writeToParcel(this, flags)
    }
}

/** Writes 0 for null, else 1 and the constant's name. */
internal fun Parcel.writeOptional(value: Enum<*>?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeString(value.name)
    }
}
