package model;

import kotlin.jvm.internal.Intrinsics;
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
import kotlinx.serialization.internal.StringSerializer;

public final class PlayerSerializer implements GeneratedSerializer {
    public static final PlayerSerializer INSTANCE = new PlayerSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The six names take element indices 0 to 5 in this order; encode and decode use the same
        // indices.
        PluginGeneratedSerialDescriptor plugin = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.model.Player", INSTANCE, 6);
        plugin.addElement("playerid", false);
        plugin.addElement("ip", false);
        plugin.addElement("name", false);
        plugin.addElement("model", false);
        plugin.addElement("canpoweroff", false);
        plugin.addElement("connected", false);
        descriptor = plugin;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Player self = (Player) value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // Each index written here must line up with the registered name order, e.g. 0 is playerid.
        output.encodeSerializableElement(serialDesc, 0, SlimSerializers.PLAYER_ID, self.playerId);
        output.encodeStringElement(serialDesc, 1, self.ip);
        output.encodeStringElement(serialDesc, 2, self.name);
        output.encodeStringElement(serialDesc, 3, self.model);
        // One BOOLEAN serializer is reused for both flag elements.
        SlimSerializers slimSerializers = SlimSerializers.BOOLEAN;
        output.encodeSerializableElement(serialDesc, 4, slimSerializers, self.canPowerOff);
        output.encodeSerializableElement(serialDesc, 5, slimSerializers, self.connected);
        output.endStructure(serialDesc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Entries follow element indices 0 to 5; StringSerializer.INSTANCE fills the three plain string slots.
        return new KSerializer[]{
                SlimSerializers.PLAYER_ID,
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                SlimSerializers.BOOLEAN,
                SlimSerializers.BOOLEAN
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        // Bit n is set once index n is read, so reading all six gives 0x3F = 63, the mask the
        // Player constructor demands.
        int bitfield = 0;
        boolean decodeElements = true;
        boolean connected = false;
        String ip = null;
        String name = null;
        PlayerId playerId = null;
        // bitOffset is never changed, so it is always the bit for index 0.
        int bitOffset = 1;
        String model = null;
        boolean canPowerOff = false;
        for (; decodeElements; ) {
            int index = input.decodeElementIndex(serialDesc);
            switch (index) {
                // DECODE_DONE ends the loop; any index outside 0 to 5 throws.
                case CompositeDecoder.DECODE_DONE:
                    decodeElements = false;
                    continue;
                case 0:
                    playerId = (PlayerId) input.decodeSerializableElement(serialDesc, 0, SlimSerializers.PLAYER_ID, playerId);
                    bitfield |= bitOffset;
                    continue;
                case 1:
                    ip = input.decodeStringElement(serialDesc, 1);
                    bitfield |= 2;
                    continue;
                case 2:
                    name = input.decodeStringElement(serialDesc, 2);
                    bitfield |= 4;
                    continue;
                case 3:
                    model = input.decodeStringElement(serialDesc, 3);
                    bitfield |= 8;
                    continue;
                case 4:
                    canPowerOff = (Boolean) input.decodeSerializableElement(serialDesc, 4, SlimSerializers.BOOLEAN, canPowerOff);
                    bitfield |= 16;
                    continue;
                case 5:
                    connected = (Boolean) input.decodeSerializableElement(serialDesc, 5, SlimSerializers.BOOLEAN, connected);
                    bitfield |= 32;
                    continue;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(serialDesc);
        // Player rejects the result unless all six bits are set, so a missing element fails here
        // instead of leaving nulls or false in place.
        return new Player(bitfield, playerId, ip, name, model, canPowerOff, connected);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
