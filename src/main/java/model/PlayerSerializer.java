/*
 * Converts Player objects to and from a structured format through kotlinx.serialization, under the
 * element names playerid, ip, name, model, canpoweroff and connected. A static descriptor fixes
 * these six elements and their indices. serialize writes them in index order, while deserialize
 * reads them in any order, sets a bit per element and passes the mask to the matching Player
 * constructor. The id and both flags go through SlimSerializers, the three strings use plain
 * string encoding, and childSerializers lists the same choices by index.
 */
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
        // The count of 6 must match the addElement calls below; their order sets the index each
        // name has in serialize, deserialize and childSerializers, and false marks every element
        // as required, in line with the full mask Player demands.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.model.Player", INSTANCE, 6);
        serialDescriptor.addElement("playerid", false);
        serialDescriptor.addElement("ip", false);
        serialDescriptor.addElement("name", false);
        serialDescriptor.addElement("model", false);
        serialDescriptor.addElement("canpoweroff", false);
        serialDescriptor.addElement("connected", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Player self = (Player) value;
        Intrinsics.checkNotNullParameter(self, "value");
        // The structure opened here has to be closed by endStructure after all six elements are
        // written.
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Index 0 uses SlimSerializers.PLAYER_ID, the same serializer deserialize reads it with,
        // so both directions agree on the id's form.
        output.encodeSerializableElement(descriptor, 0, SlimSerializers.PLAYER_ID, self.playerId);
        output.encodeStringElement(descriptor, 1, self.ip);
        output.encodeStringElement(descriptor, 2, self.name);
        output.encodeStringElement(descriptor, 3, self.model);
        // The flags are boxed for the generic element call and encoded through
        // SlimSerializers.BOOLEAN instead of a plain boolean element.
        output.encodeSerializableElement(descriptor, 4, SlimSerializers.BOOLEAN, self.canPowerOff);
        output.encodeSerializableElement(descriptor, 5, SlimSerializers.BOOLEAN, self.connected);
        output.endStructure(descriptor);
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
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // seen gets one bit per decoded element, 1 for index 0 up to 32 for index 5, so a complete
        // object ends with 63.
        int seen = 0;
        boolean decodeElements = true;
        // A missing element leaves its default of null or false here, but also leaves its bit
        // unset, so Player's constructor throws before that default is stored.
        boolean connected = false;
        String ip = null;
        String name = null;
        PlayerId playerId = null;
        String model = null;
        boolean canPowerOff = false;
        while (decodeElements) {
            // decodeElementIndex returns indices in whatever order the input holds them; a
            // repeated element is decoded again, overwrites the earlier value and sets the same
            // bit.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                // DECODE_DONE ends the loop; any index outside 0 to 5 throws.
                case CompositeDecoder.DECODE_DONE:
                    decodeElements = false;
                    continue;
                case 0:
                    playerId = (PlayerId) input.decodeSerializableElement(descriptor, 0, SlimSerializers.PLAYER_ID, playerId);
                    seen |= 1;
                    continue;
                case 1:
                    ip = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    continue;
                case 2:
                    name = input.decodeStringElement(descriptor, 2);
                    seen |= 4;
                    continue;
                case 3:
                    model = input.decodeStringElement(descriptor, 3);
                    seen |= 8;
                    continue;
                case 4:
                    // The Boolean result is unboxed into the primitive local.
                    canPowerOff = (Boolean) input.decodeSerializableElement(descriptor, 4, SlimSerializers.BOOLEAN, canPowerOff);
                    seen |= 16;
                    continue;
                case 5:
                    connected = (Boolean) input.decodeSerializableElement(descriptor, 5, SlimSerializers.BOOLEAN, connected);
                    seen |= 32;
                    continue;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // endStructure runs only after DECODE_DONE, so the whole object is consumed before the
        // mask is checked.
        input.endStructure(descriptor);
        // For input holding every element except connected, seen is 31 and the constructor throws
        // a missing-field error.
        return new Player(seen, playerId, ip, name, model, canPowerOff, connected);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
