/*
 * Holds one server command with its parameters and writes it to a parcel that ModelParcelCreator
 * kind 1 reads field by field.
 */
package model

import android.os.Parcel
import android.os.Parcelable

/**
 * One action of a server menu item: the command [cmd] with its [params] (a value "__INPUT__" is
 * replaced by the user's input), the window to show after it ([nextWindow]) and whether it opens a
 * context menu ([isContextMenu], the action's "window": {"isContextMenu": 1}).
 */
data class FetchAction(
    @JvmField val cmd: List<String>,
    @JvmField val params: Map<String, String>,
    @JvmField val nextWindow: NextWindow?,
    @JvmField val isContextMenu: Boolean?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(cmd)
        // The map goes as a count followed by alternating keys and values, in the map's iteration
        // order.
        dest.writeInt(params.size)
        params.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeOptional(nextWindow)
        // null, false and true stay distinct here, because the reader checks the first int before
        // it reads a second one.
        if (isContextMenu == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isContextMenu) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = creator<FetchAction>(1)
    }
}
