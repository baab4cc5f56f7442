/*
 * Converts DisplayStatusResponse to and from a two-element structure, with type at index 0 and
 * display at index 1. serialize always writes both elements. deserialize gathers whichever
 * elements arrive, tracks them in a bit mask and leaves the required-field check to the
 * DisplayStatusResponse constructor. The type serializer comes from the lazy array on
 * DisplayStatusResponse.
 */
package cometd.response;

import model.DisplayMessage;
import model.DisplayMessageSerializer;
import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class DisplayStatusResponseSerializer implements GeneratedSerializer {
    public static final DisplayStatusResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is assigned before the descriptor because the descriptor receives INSTANCE as
        // its serializer; swapping the two lines would hand it null.
        INSTANCE = new DisplayStatusResponseSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.cometd.response.DisplayStatusResponse", INSTANCE, 2);
        // Passing false marks each element as required. These names are the keys that are written
        // and read.
        serialDescriptor.addElement("type", false);
        serialDescriptor.addElement("display", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DisplayStatusResponse self = (DisplayStatusResponse) value;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        // Slot 0 of the shared lazy array yields the DisplayStatusType serializer, which is built
        // on first access.
        composite.encodeSerializableElement(descriptor, 0, (KSerializer) DisplayStatusResponse.childSerializers[0].getValue(), self.type);
        composite.encodeSerializableElement(descriptor, 1, DisplayMessageSerializer.INSTANCE, self.display);
        composite.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int seen = 0;
        DisplayStatusType displayStatusType = null;
        boolean reading = true;
        DisplayMessage displayMessage = null;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = DisplayStatusResponse.childSerializers;
        // DECODE_DONE ends reading, and anything other than 0 or 1 throws UnknownFieldException. Bit 1 marks type
        // and bit 2 marks display.
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                reading = false;
            } else if (index == 0) {
                // The earlier value is passed back in, so a repeated type key replaces it.
                displayStatusType = (DisplayStatusType) composite.decodeSerializableElement(descriptor, 0, (KSerializer) childSerializers[0].getValue(), displayStatusType);
                seen |= 1;
            } else if (index != 1) {
                throw new UnknownFieldException(index);
            } else {
                displayMessage = (DisplayMessage) composite.decodeSerializableElement(descriptor, 1, DisplayMessageSerializer.INSTANCE, displayMessage);
                seen |= 2;
            }
        }
        composite.endStructure(descriptor);
        // Example: input that carries only display gives seen 2. Since 2 & 3 is 2, not 3, the
        // constructor reports type as missing.
        return new DisplayStatusResponse(seen, displayStatusType, displayMessage);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order follows the element indices: type at 0, display at 1.
        return new KSerializer[]{(KSerializer) DisplayStatusResponse.childSerializers[0].getValue(), DisplayMessageSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
