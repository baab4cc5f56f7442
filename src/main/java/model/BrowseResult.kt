/*
 * Defines the parcelable page of browse results and the enums that map the server's item types and
 * window styles. BrowseResult writes its own parcel layout, and ModelParcelCreator kind 15 reads
 * it back in the same order.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One page of a menu: its [items] from [offset] on, of [totalCount] in all, with its title and window. */
data class BrowseResult(
    @JvmField val items: List<SlimBrowseItem>,
    @JvmField val offset: Int,
    @JvmField val totalCount: Int,
    @JvmField val title: String?,
    @JvmField val window: Window?,
) : PagedItems, Parcelable {
    override fun getItems() = items

    override fun getOffset() = offset

    override fun getTotalCount() = totalCount

    override fun describeContents() = 0

    /**
     * The order is: item count, each item, offset, totalCount, title, then the window behind a
     * presence marker. Two items give [2, item, item, ...].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(offset)
        dest.writeInt(totalCount)
        dest.writeString(title)
        dest.writeOptional(window, flags)
    }

    companion object {
        /**
         * 15 must stay the kind whose branch rebuilds a BrowseResult.
         */
        @JvmField
        val CREATOR = creator<BrowseResult>(15)
    }
}

/** The "type" of a menu item. */
@Serializable
@SerialName("de.cydator.squeezeclient.model.ItemType")
enum class ItemType {
    /**
     * JSON uses the SerialName text, while parcels use the constant's Kotlin name through valueOf,
     * so "link" parses to Link and is parcelled as "Link".
     */
    @SerialName("text") Text,
    @SerialName("link") Link,
    @SerialName("audio") Audio,
    @SerialName("playlist") Playlist,
    @SerialName("search") Search,
    @SerialName("slideshow") Slideshow,
}

/** The "windowStyle" of a menu page. */
@Serializable
@SerialName("de.cydator.squeezeclient.model.WindowStyle")
enum class WindowStyle {
    /**
     * Parcels carry these by Kotlin name too (read in kind 17), while JSON uses "text_list" and
     * the like.
     */
    @SerialName("text_list") TextList,
    @SerialName("icon_list") IconList,
    @SerialName("play_list") PlayList,
    @SerialName("home_menu") HomeMenu,
}

/** Four texts of an error, parcelled as they are; nothing in the app creates or shows one yet. */
data class ErrorItem(
    @JvmField val title: String?,
    @JvmField val message: String?,
    @JvmField val detail: String?,
    @JvmField val action: String?,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The four strings go in declaration order, and kind 14 reads them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(detail)
        dest.writeString(action)
    }

    companion object {
        @JvmField
        val CREATOR = creator<ErrorItem>(14)
    }
}
