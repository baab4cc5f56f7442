/*
 * Maps DisplayMessage to and from any kotlinx.serialization format. A static descriptor names the
 * eight elements in index order. That same index is used by the childSerializers slots, the bits
 * of the seen mask and the DisplayMessage constructor's checks. serialize writes the set fields
 * between beginStructure and endStructure. deserialize reads elements into locals in whatever
 * order the decoder yields them, records which ones arrived, and leaves the required-text check to
 * the constructor. Renaming or reordering an element here must be matched in all of those places.
 */
package model;

import java.util.List;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.JsonPrimitiveSerializer;
import serialization.SlimSerializers;

public final class DisplayMessageSerializer implements GeneratedSerializer {
    /**
     * This single shared instance is the one the descriptor refers back to and the one
     * DisplayMessageCompanion returns.
     */
    public static final DisplayMessageSerializer INSTANCE = new DisplayMessageSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The 8 is the element count. The addElement calls below fix each index by their call
        // order, and the boolean marks whether the element is optional, so only text at index 4 is
        // required. The hyphenated names are the wire keys: for example, is-remote maps to
        // isRemote.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.model.DisplayMessage", INSTANCE, 8);
        serialDescriptor.addElement("type", true);
        serialDescriptor.addElement("duration", true);
        serialDescriptor.addElement("is-remote", true);
        serialDescriptor.addElement("play-mode", true);
        serialDescriptor.addElement("text", false);
        serialDescriptor.addElement("icon-id", true);
        serialDescriptor.addElement("icon", true);
        serialDescriptor.addElement("style", true);
        
        descriptor = serialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DisplayMessage obj = (DisplayMessage) value;
        Intrinsics.checkNotNullParameter(obj, "value");
        
        Integer duration = obj.duration;
        DisplayMessageType type = obj.type;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        
        // Slots 0 and 4 of this shared array hold the lazy type and text serializers; getValue
        // builds them on first use.
        Lazy[] childSerializers = DisplayMessage.childSerializers;
        
        // optional elements are only written when set or when defaults are to be encoded
        if (output.shouldEncodeElementDefault(descriptor, 0) || type != null) {
            // When the format asks for defaults, a null type is still written through the nullable
            // path, so the output carries an explicit null.
            output.encodeNullableSerializableElement(descriptor, 0, (KSerializer) childSerializers[0].getValue(), type);
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 1) || duration != null) {
            output.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, duration);
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 2) || obj.isRemote != null) {
            output.encodeNullableSerializableElement(descriptor, 2, SlimSerializers.BOOLEAN, obj.isRemote);
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 3) || obj.playMode != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, obj.playMode);
        }
        
        // text is required, so it is written every time with encodeSerializableElement, not through
        // a null-guarded encodeNullableSerializableElement call.
        output.encodeSerializableElement(descriptor, 4, (KSerializer) childSerializers[4].getValue(), obj.text);
        
        // iconId goes through JsonPrimitiveSerializer, so it is written as the JSON primitive that
        // was decoded.
        if (output.shouldEncodeElementDefault(descriptor, 5) || obj.iconId != null) {
            output.encodeNullableSerializableElement(descriptor, 5, JsonPrimitiveSerializer.INSTANCE, obj.iconId);
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 6) || obj.icon != null) {
            output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, obj.icon);
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 7) || obj.style != null) {
            output.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, obj.style);
        }
        
        // Closes what encoder.beginStructure(descriptor) opened, so it must follow the last element.
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] childSerializers = DisplayMessage.childSerializers;
        // Slots follow the element indexes. Every slot except 4 (text) goes through getNullable,
        // matching the optional elements above.
        KSerializer[] serializers = new KSerializer[8];
        serializers[0] = BuiltinSerializersKt.getNullable((KSerializer) childSerializers[0].getValue());
        serializers[1] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
        serializers[2] = BuiltinSerializersKt.getNullable(SlimSerializers.BOOLEAN);
        serializers[3] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        serializers[4] = (KSerializer) childSerializers[4].getValue();
        serializers[5] = BuiltinSerializersKt.getNullable(JsonPrimitiveSerializer.INSTANCE);
        serializers[6] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        serializers[7] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // The CompositeDecoder from beginStructure serves every decodeElementIndex call below and
        // is the one closed at the end.
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = DisplayMessage.childSerializers;
        
        boolean hasNext = true;
        // one bit per element that was present in the input
        int seen = 0;
        // Every local starts as null and the mask starts at 0, so an element the input never names
        // stays null and keeps its bit clear.
        DisplayMessageType type = null;
        Integer duration = null;
        Boolean isRemote = null;
        String playMode = null;
        List text = null;
        JsonPrimitive iconId = null;
        String icon = null;
        String style = null;
        
        while (hasNext) {
            // decodeElementIndex gives the next element index, or DECODE_DONE when none remain. Any other value reaches
            // default and throws UnknownFieldException.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    hasNext = false;
                    break;
                case 0:
                    // Each bit equals 1 << index: 1, 2, 4 and so on up to 128 for indexes 0 to 7.
                    seen |= 1;
                    // The current local is passed in as the previous value, and the returned value
                    // replaces it.
                    type = (DisplayMessageType) input.decodeNullableSerializableElement(descriptor, 0, (KSerializer) childSerializers[0].getValue(), type);
                    break;
                case 1:
                    seen |= 2;
                    duration = (Integer) input.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, duration);
                    break;
                case 2:
                    seen |= 4;
                    isRemote = (Boolean) input.decodeNullableSerializableElement(descriptor, 2, SlimSerializers.BOOLEAN, isRemote);
                    break;
                case 3:
                    seen |= 8;
                    playMode = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, playMode);
                    break;
                case 4:
                    seen |= 16;
                    // text uses the non-nullable decode, matching its serialize call. The list
                    // serializer from slot 4 still accepts null entries inside the list.
                    text = (List) input.decodeSerializableElement(descriptor, 4, (KSerializer) childSerializers[4].getValue(), text);
                    break;
                case 5:
                    seen |= 32;
                    iconId = (JsonPrimitive) input.decodeNullableSerializableElement(descriptor, 5, JsonPrimitiveSerializer.INSTANCE, iconId);
                    break;
                case 6:
                    seen |= 64;
                    icon = (String) input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, icon);
                    break;
                case 7:
                    seen |= 128;
                    style = (String) input.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, style);
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        
        // Ends what decoder.beginStructure opened. The constructor then rejects input without text. Example:
        // only type and text give mask 1|16 = 17.
        input.endStructure(descriptor);
        return new DisplayMessage(seen, type, duration, isRemote, playMode, text, iconId, icon, style);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the descriptor built once in the static block, so every call shares it.
        return descriptor;
    }
}
