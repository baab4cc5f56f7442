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

/**
 * Writes and reads DisplayMessage by element index 0-7. The indexes must match the descriptor's
 * name order, the bits of the seen mask and DisplayMessage.childSerializers.
 */
public final class DisplayMessageSerializer implements GeneratedSerializer {
    public static final DisplayMessageSerializer INSTANCE = new DisplayMessageSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // There are eight elements. All but "text" are marked optional with true, so text is the
        // only one input must contain.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.model.DisplayMessage", INSTANCE, 8);
        serialDesc.addElement("type", true);
        serialDesc.addElement("duration", true);
        serialDesc.addElement("is-remote", true);
        serialDesc.addElement("play-mode", true);
        serialDesc.addElement("text", false);
        serialDesc.addElement("icon-id", true);
        serialDesc.addElement("icon", true);
        serialDesc.addElement("style", true);
        
        descriptor = serialDesc;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DisplayMessage obj = (DisplayMessage) value;
        Intrinsics.checkNotNullParameter(obj, "value");
        
        Integer internalDuration = obj.duration;
        DisplayMessageType type = obj.type;
        
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        
        Lazy[] childSerializers = DisplayMessage.childSerializers;
        
        // optional elements are only written when set or when defaults are to be encoded
        if (output.shouldEncodeElementDefault(desc, 0) || type != null) {
            output.encodeNullableSerializableElement(desc, 0, (KSerializer) childSerializers[0].getValue(), type);
        }
        
        if (output.shouldEncodeElementDefault(desc, 1) || internalDuration != null) {
            output.encodeNullableSerializableElement(desc, 1, IntSerializer.INSTANCE, internalDuration);
        }
        
        if (output.shouldEncodeElementDefault(desc, 2) || obj.isRemote != null) {
            output.encodeNullableSerializableElement(desc, 2, SlimSerializers.BOOLEAN, obj.isRemote);
        }
        
        if (output.shouldEncodeElementDefault(desc, 3) || obj.playMode != null) {
            output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, obj.playMode);
        }
        
        // text is required, so it is written every time with encodeSerializableElement, not through
        // a null-guarded encodeNullableSerializableElement call.
        output.encodeSerializableElement(desc, 4, (KSerializer) childSerializers[4].getValue(), obj.text);
        
        if (output.shouldEncodeElementDefault(desc, 5) || obj.iconId != null) {
            output.encodeNullableSerializableElement(desc, 5, JsonPrimitiveSerializer.INSTANCE, obj.iconId);
        }
        
        if (output.shouldEncodeElementDefault(desc, 6) || obj.icon != null) {
            output.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, obj.icon);
        }
        
        if (output.shouldEncodeElementDefault(desc, 7) || obj.style != null) {
            output.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, obj.style);
        }
        
        // Closes what encoder.beginStructure(desc) opened, so it must follow the last element.
        output.endStructure(desc);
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
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        Lazy[] childSerializers = DisplayMessage.childSerializers;
        
        boolean hasNext = true;
        // one bit per element that was present in the input
        int index = 0;
        DisplayMessageType type = null;
        Integer internalDuration = null;
        Boolean isRemote = null;
        String playMode = null;
        List text = null;
        JsonPrimitive iconId = null;
        String icon = null;
        String style = null;
        
        while (hasNext) {
            // decodeElementIndex gives the next element index, or DECODE_DONE when none remain. Any other value reaches
            // default and throws UnknownFieldException.
            int i = input.decodeElementIndex(desc);
            switch (i) {
                case CompositeDecoder.DECODE_DONE:
                    hasNext = false;
                    break;
                case 0:
                    index |= 1;
                    // If an element appears twice, the later result overwrites the earlier one in
                    // the local.
                    type = (DisplayMessageType) input.decodeNullableSerializableElement(desc, 0, (KSerializer) childSerializers[0].getValue(), type);
                    break;
                case 1:
                    index |= 2;
                    internalDuration = (Integer) input.decodeNullableSerializableElement(desc, 1, IntSerializer.INSTANCE, internalDuration);
                    break;
                case 2:
                    index |= 4;
                    isRemote = (Boolean) input.decodeNullableSerializableElement(desc, 2, SlimSerializers.BOOLEAN, isRemote);
                    break;
                case 3:
                    index |= 8;
                    playMode = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, playMode);
                    break;
                case 4:
                    index |= 16;
                    text = (List) input.decodeSerializableElement(desc, 4, (KSerializer) childSerializers[4].getValue(), text);
                    break;
                case 5:
                    index |= 32;
                    iconId = (JsonPrimitive) input.decodeNullableSerializableElement(desc, 5, JsonPrimitiveSerializer.INSTANCE, iconId);
                    break;
                case 6:
                    index |= 64;
                    icon = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, icon);
                    break;
                case 7:
                    index |= 128;
                    style = (String) input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, style);
                    break;
                default:
                    throw new UnknownFieldException(i);
            }
        }
        
        // Ends what decoder.beginStructure opened. The constructor then rejects input without text. Example:
        // only type and text give mask 1|16 = 17.
        input.endStructure(desc);
        return new DisplayMessage(index, type, internalDuration, isRemote, playMode, text, iconId, icon, style);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
