/*
 * Converts ActionWindow to and from a one-element structure through one shared instance. serialize
 * opens the structure, writes element 0 and closes it. deserialize loops over element indices,
 * records whether isContextMenu arrived in a presence mask, and passes that mask to the
 * ActionWindow constructor, which rejects input that lacks the key.
 */
package cometd.response;

import serialization.SlimSerializers;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Reads and writes ActionWindow. Its single element, isContextMenu, goes through
 * SlimSerializers.BOOLEAN in both directions.
 */
public final class ActionWindowSerializer implements GeneratedSerializer {
    public static final ActionWindowSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is assigned before the descriptor is built because the descriptor receives
        // INSTANCE as an argument; in the other order it would receive null.
        INSTANCE = new ActionWindowSerializer();
        // The element count 1 matches the single addElement below. Passing false marks
        // isContextMenu as required, and the constructor enforces that with its bit 0 check.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.cometd.response.SlimBrowseListResponse.ActionWindow", INSTANCE, 1);
        serialDescriptor.addElement("isContextMenu", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ActionWindow self = (ActionWindow) value;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        composite.encodeSerializableElement(descriptor, 0, SlimSerializers.BOOLEAN, self.isContextMenu);
        composite.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        boolean reading = true;
        // seen becomes 1 once index 0 is read. Input without isContextMenu leaves it at 0, so the
        // constructor throws.
        int seen = 0;
        boolean isContextMenu = false;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                reading = false;
            } else if (index != 0) {
                throw new UnknownFieldException(index);
            } else {
                // The previous value is passed back in, so a repeated key replaces the earlier
                // one.
                isContextMenu = (Boolean) composite.decodeSerializableElement(descriptor, 0, SlimSerializers.BOOLEAN, isContextMenu);
                seen = 1;
            }
        }
        composite.endStructure(descriptor);
        return new ActionWindow(seen, isContextMenu);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{SlimSerializers.BOOLEAN};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
