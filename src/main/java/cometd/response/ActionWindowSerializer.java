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
        ActionWindowSerializer obj = new ActionWindowSerializer();
        INSTANCE = obj;
        PluginGeneratedSerialDescriptor plugin = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.cometd.response.SlimBrowseListResponse.ActionWindow", obj, 1);
        plugin.addElement("isContextMenu", false);
        descriptor = plugin;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ActionWindow self = (ActionWindow) value;
        SerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        composite.encodeSerializableElement(pluginGeneratedSerialDescriptor, 0, SlimSerializers.BOOLEAN, self.isContextMenu);
        composite.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SlimSerializers boolSerializer = SlimSerializers.BOOLEAN;
        SerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        boolean reading = true;
        int seen = 0;
        boolean isContextMenu = false;
        CompositeDecoder composite = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        while (reading) {
            int index = composite.decodeElementIndex(pluginGeneratedSerialDescriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                reading = false;
            } else if (index != 0) {
                throw new UnknownFieldException(index);
            } else {
                // The Boolean result is unboxed into the primitive local.
                isContextMenu = (Boolean) composite.decodeSerializableElement(pluginGeneratedSerialDescriptor, 0, boolSerializer, isContextMenu);
                // Plain assignment suffices because there is only one bit; a repeated element
                // still leaves it at 1.
                seen = 1;
            }
        }
        composite.endStructure(pluginGeneratedSerialDescriptor);
        // If the element was absent, seen is 0 and the constructor does not complete.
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
