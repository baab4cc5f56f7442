/*
 * Defines the parcelable home menu item and a hand-written JSON serializer for its window.
 * MenuItem writes a layout that ModelParcelCreator kind 9 reads back. JiveWindowSerializer reads
 * and writes only titleStyle, and passes the JiveWindow a count of whether that key appeared.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * One item of a player's home menu: it shows on the node page [nodeId], ordered by [weight]. A tap
 * asks for [input] or [choices], runs [config] (the "do" action) or opens [action] ("go"); an item
 * with none of them opens the node [id].
 */
data class MenuItem(
    @JvmField val id: String,
    @JvmField val nodeId: String,
    @JvmField val weight: Int,
    @JvmField val text: String?,
    @JvmField val iconStyle: String?,
    @JvmField val window: JiveWindow?,
    @JvmField val action: FetchAction?,
    @JvmField val config: FetchAction?,
    @JvmField val input: InputAction?,
    @JvmField val choices: ChoiceList?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The four strings and the weight always come first. Then window, action, config, input
        // and choices each follow behind a presence marker, the order kind 9 reads.
        dest.writeString(id)
        dest.writeString(nodeId)
        dest.writeInt(weight)
        dest.writeString(text)
        dest.writeString(iconStyle)
        listOf(window, action, config, input, choices).forEach { dest.writeOptional(it, flags) }
    }

    companion object {
        /**
         * Kind 9 must stay the branch that rebuilds a MenuItem.
         */
        @JvmField
        val CREATOR = creator<MenuItem>(9)
    }
}

/** The serializer of [JiveWindow]: `{"titleStyle": ...}`, the element optional. */
object JiveWindowSerializer : KSerializer<JiveWindow> {
    /**
     * titleStyle is element 0, and deserialize rejects any other index.
     */
    override val descriptor = buildClassSerialDescriptor("de.cydator.squeezeclient.model.JiveWindow") {
        element<String?>("titleStyle", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: JiveWindow) = encoder.encodeStructure(descriptor) {
        // A null titleStyle writes nothing, so null and a missing key encode alike.
        value.titleStyle?.let { encodeStringElement(descriptor, 0, it) }
    }

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        var titleStyle: String? = null
        // seen turns to 1 once the key appears, even as JSON null: {"titleStyle": null} gives
        // (null, 1) and {} gives (null, 0).
        var seen = 0
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // The nullable serializer lets an explicit null decode without failing.
                    titleStyle = decodeSerializableElement(descriptor, 0, String.serializer().nullable)
                    seen = 1
                }
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        JiveWindow(titleStyle, seen)
    }
}
