/*
 * Wraps one image address for an intent; its own Creator reads the single string back.
 */
package model

import android.os.Parcel
import android.os.Parcelable

/** An image shown full-screen by the image viewer: its [url], absolute or on the server. */
class ImageItem(@JvmField val url: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageItem> {
            // A parcel holding a null string here makes the !! throw, so url is never null.
            override fun createFromParcel(source: Parcel) = ImageItem(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ImageItem>(size)
        }
    }
}
