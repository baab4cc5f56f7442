/*
 * Supplies two custom serializers: the class itself is the flag serializer, reachable only through
 * BOOLEAN since its constructor is private, and PLAYER_ID maps a PlayerId to its id string and
 * back.
 */
package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive
import model.PlayerId

/**
 * The server's flags: 0 or 1 (as number or string) and true or false all decode to a Boolean;
 * a flag is written as 0 or 1. [PLAYER_ID] reads and writes a [PlayerId] as its plain id string.
 */
class SlimSerializers private constructor() : KSerializer<Boolean> {
    override val descriptor = PrimitiveSerialDescriptor("de.cydator.squeezeclient.serialization.Flag", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeInt(if (value) 1 else 0)

    override fun deserialize(decoder: Decoder): Boolean {
        // Outside JSON there is no primitive to inspect, so the flag is read as an int, any
        // nonzero value being true.
        if (decoder !is JsonDecoder) return decoder.decodeInt() != 0
        val content = decoder.decodeJsonElement().jsonPrimitive.content
        // For example 1, "2" and true give true, while 0, false and any other text such as "yes"
        // give false.
        return content == "true" || content.toIntOrNull()?.let { it != 0 } ?: false
    }

    companion object {
        @JvmField
        val BOOLEAN = SlimSerializers()

        @JvmField
        val PLAYER_ID: KSerializer<PlayerId> = object : KSerializer<PlayerId> {
            override val descriptor =
                PrimitiveSerialDescriptor("de.cydator.squeezeclient.model.PlayerId", PrimitiveKind.STRING)

            override fun serialize(encoder: Encoder, value: PlayerId) = encoder.encodeString(value.id)

            // Any decoded string is accepted as an id, without checks.
            override fun deserialize(decoder: Decoder) = PlayerId(decoder.decodeString())
        }
    }
}
