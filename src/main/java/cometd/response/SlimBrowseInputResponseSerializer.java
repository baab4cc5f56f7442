/*
 * Reads and writes SlimBrowseInputResponse as five elements: title, len, allowedChars, initialText
 * and _inputStyle, of which only len is required. Decoding collects values in any order with mask
 * bits 1 to 16 and lets the constructor apply null or ActionType.Text for anything absent.
 * Encoding writes len every time. It writes each optional field only when that field differs from
 * its default or the encoder asks for defaults, so decoding the output yields an equal object. The
 * style serializer comes from the lazy slot in SlimBrowseInputResponse.childSerializers.
 */
package cometd.response;

import model.ActionType;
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

public final class SlimBrowseInputResponseSerializer implements GeneratedSerializer {

    public static final SlimBrowseInputResponseSerializer INSTANCE = new SlimBrowseInputResponseSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Lazy[] serializers = SlimBrowseInputResponse.childSerializers;

        boolean moreElements = true;
        int index = 0;
        int mask = 0;
        String title = null;
        int len = 0;
        String allowedChars = null;
        JsonPrimitive initialText = null;
        ActionType inputStyle = null;

        while (moreElements) {
            // DECODE_DONE ends the loop. Indices follow the descriptor's addElement order, and any
            // other index throws UnknownFieldException.
            index = input.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    moreElements = false;
                    break;
                case 0:
                    // Fields that may hold null are read through decodeNullableSerializableElement, the others through
                    // decodeIntElement or decodeSerializableElement.
                    title = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, title);
                    mask |= 1;
                    break;
                case 1:
                    // Bit 2 is the one the constructor insists on: leaving len out throws even if
                    // every other field arrived.
                    len = input.decodeIntElement(descriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    allowedChars = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, allowedChars);
                    mask |= 4;
                    break;
                case 3:
                    // JsonPrimitiveSerializer keeps the initial text as a JSON primitive rather
                    // than converting it to a String.
                    initialText = (JsonPrimitive) input.decodeNullableSerializableElement(descriptor, 3, JsonPrimitiveSerializer.INSTANCE, initialText);
                    mask |= 8;
                    break;
                case 4:
                    // The style serializer comes from lazy slot 4 and is resolved on first use
                    // through ActionType's companion.
                    inputStyle = (ActionType) input.decodeSerializableElement(descriptor, 4, (KSerializer) serializers[4].getValue(), inputStyle);
                    mask |= 16;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);

        // Example: input with only len = 10 gives mask 2 and a response with null title,
        // allowedChars and initialText and a style of Text.
        return new SlimBrowseInputResponse(mask, title, len, allowedChars, initialText, inputStyle);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SlimBrowseInputResponse slimBrowseInputResponse = (SlimBrowseInputResponse) value;
        Intrinsics.checkNotNullParameter(slimBrowseInputResponse, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        Lazy[] serializers = SlimBrowseInputResponse.childSerializers;

        String title = slimBrowseInputResponse.title;
        // Optional fields are written only when shouldEncodeElementDefault returns true or when they differ from the
        // constructor default (null, or ActionType.Text for input style). Omitting them therefore
        // decodes back to the same value.
        if (output.shouldEncodeElementDefault(descriptor, 0) || title != null) {
            // encodeNullableSerializableElement allows a null title to be written when the encoder
            // asks for defaults.
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, title);
        }

        int len = slimBrowseInputResponse.len;
        ActionType inputStyle = slimBrowseInputResponse.inputStyle;

        JsonPrimitive initialText = slimBrowseInputResponse.initialText;
        String allowedChars = slimBrowseInputResponse.allowedChars;
        // len is written with no default check because the descriptor marks it as required.
        output.encodeIntElement(descriptor, 1, len);
        if (output.shouldEncodeElementDefault(descriptor, 2) || allowedChars != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, allowedChars);
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || initialText != null) {
            output.encodeNullableSerializableElement(descriptor, 3, JsonPrimitiveSerializer.INSTANCE, initialText);
        }
        // Example: a style of Text is left out, and decoding then restores Text through the
        // constructor default.
        if (output.shouldEncodeElementDefault(descriptor, 4) || inputStyle != ActionType.Text) {
            output.encodeSerializableElement(descriptor, 4, (KSerializer) serializers[4].getValue(), inputStyle);
        }
        output.endStructure(descriptor);
    }

    @Override
    public KSerializer[] childSerializers() {
        Lazy[] serializers = SlimBrowseInputResponse.childSerializers;
        // Title, allowedChars and initialText, the fields that may hold null, are the ones wrapped
        // in getNullable.
        return new KSerializer[]{
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                IntSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(JsonPrimitiveSerializer.INSTANCE),
                (KSerializer) serializers[4].getValue()
        };
    }

    static {
        // INSTANCE is already set when this block runs because its field comes first. The 5
        // matches the five addElement calls, whose order fixes the indices used above.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.cometd.response.SlimBrowseInputResponse", INSTANCE, 5);
        serialDescriptor.addElement("title", true);
        // Only len is passed false, so it is the one element the format treats as required; the
        // other four are optional, matching the constructor defaults.
        serialDescriptor.addElement("len", false);
        serialDescriptor.addElement("allowedChars", true);
        serialDescriptor.addElement("initialText", true);
        // The style is read and written under the key _inputStyle.
        serialDescriptor.addElement("_inputStyle", true);
        descriptor = serialDescriptor;
    }
}
