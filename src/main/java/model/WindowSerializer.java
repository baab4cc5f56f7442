/*
 * Maps Window, with its optional window style and text area, to and from kotlinx.serialization
 * formats. The static descriptor names two optional elements, windowStyle at index 0 and textarea
 * at index 1. serialize, childSerializers and deserialize all follow that index order. serialize
 * leaves out null elements unless the format asks for defaults. deserialize collects both values
 * and a bitmask of which ones arrived, then hands them to Window's mask-taking constructor. The
 * style serializer comes from slot 0 of Window.childSerializers.
 */
package model;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class WindowSerializer implements GeneratedSerializer {
    public static final WindowSerializer INSTANCE = new WindowSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The wire key is textarea, all lowercase, while the field is named textArea.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.model.SlimBrowseItemList.Window", INSTANCE, 2);
        serialDescriptor.addElement("windowStyle", true);
        serialDescriptor.addElement("textarea", true);
        
        descriptor = serialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Window obj = (Window) value;
        Intrinsics.checkNotNullParameter(obj, "value");
        
        String textArea = obj.textArea;
        WindowStyle windowStyle = obj.windowStyle;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        
        // Only slot 0 of this array is read; the string element uses StringSerializer directly.
        Lazy[] childSerializers = Window.childSerializers;
        
        // Each element is skipped when null unless shouldEncodeElementDefault is true.
        if (output.shouldEncodeElementDefault(descriptor, 0) || windowStyle != null) {
            output.encodeNullableSerializableElement(descriptor, 0, (KSerializer) childSerializers[0].getValue(), windowStyle);
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 1) || textArea != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, textArea);
        }
        
        // Must follow both element writes, because it closes what beginStructure opened.
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] childSerializers = Window.childSerializers;
        // Both slots go through getNullable, since neither element is required.
        return new KSerializer[]{
            BuiltinSerializersKt.getNullable((KSerializer) childSerializers[0].getValue()),
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = Window.childSerializers;
        
        boolean hasNext = true;
        // one bit per element that was present in the input
        int seen = 0;
        WindowStyle windowStyle = null;
        String textArea = null;
        
        // Neither element is required, so an empty object ends the loop with mask 0 and both
        // values null. Any index other than 0, 1 or DECODE_DONE throws UnknownFieldException.
        while (hasNext) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    hasNext = false;
                    break;
                case 0:
                    seen |= 1;
                    // The current local is passed in as the previous value, and the result
                    // replaces it.
                    windowStyle = (WindowStyle) input.decodeNullableSerializableElement(descriptor, 0, (KSerializer) childSerializers[0].getValue(), windowStyle);
                    break;
                case 1:
                    seen |= 2;
                    textArea = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, textArea);
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        
        input.endStructure(descriptor);
        // Example: input with only textarea gives mask 2, with windowStyle left null.
        return new Window(seen, windowStyle, textArea);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
