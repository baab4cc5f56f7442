package model;

import kotlin.jvm.internal.Intrinsics;
import serialization.SlimSerializers;

public final class PlayerSerializer implements L4.A_2 {
    public static final PlayerSerializer INSTANCE = new PlayerSerializer();
    private static final J4.e_2 descriptor;

    static {
        // The six names take element indices 0 to 5 in this order; encode and decode use the same
        // indices.
        L4.V_2 plugin = new L4.V_2("de.cydator.squeezeclient.model.Player", INSTANCE, 6);
        plugin.l("playerid", false);
        plugin.l("ip", false);
        plugin.l("name", false);
        plugin.l("model", false);
        plugin.l("canpoweroff", false);
        plugin.l("connected", false);
        descriptor = plugin;
    }

    @Override
    public final void a(N4.u_2 encoder, Object value) {
        Player self = (Player) value;
        Intrinsics.checkNotNullParameter(self, "value");
        J4.e_2 serialDesc = descriptor;
        N4.u_2 output = encoder.a(serialDesc);
        // Each index written here must line up with the registered name order, e.g. 0 is playerid.
        output.p(serialDesc, 0, SlimSerializers.PLAYER_ID, self.playerId);
        output.t(serialDesc, 1, self.ip);
        output.t(serialDesc, 2, self.name);
        output.t(serialDesc, 3, self.model);
        // One BOOLEAN serializer is reused for both flag elements.
        SlimSerializers slimSerializers = SlimSerializers.BOOLEAN;
        output.p(serialDesc, 4, slimSerializers, self.canPowerOff);
        output.p(serialDesc, 5, slimSerializers, self.connected);
        output.u(serialDesc);
    }

    @Override
    public final H4.a_2[] b() {
        // Entries follow element indices 0 to 5; L4.g0_2.a fills the three plain string slots.
        return new H4.a_2[]{
                SlimSerializers.PLAYER_ID,
                L4.g0_2.a,
                L4.g0_2.a,
                L4.g0_2.a,
                SlimSerializers.BOOLEAN,
                SlimSerializers.BOOLEAN
        };
    }

    @Override
    public final Object c(K4.b_2 decoder) {
        J4.e_2 serialDesc = descriptor;
        K4.a_2 input = decoder.w(serialDesc);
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
            int index = input.d(serialDesc);
            switch (index) {
                // Index -1 ends the loop; any index outside -1 to 5 throws.
                case -1:
                    decodeElements = false;
                    continue;
                case 0:
                    playerId = (PlayerId) input.m(serialDesc, 0, SlimSerializers.PLAYER_ID, playerId);
                    bitfield |= bitOffset;
                    continue;
                case 1:
                    ip = input.n(serialDesc, 1);
                    bitfield |= 2;
                    continue;
                case 2:
                    name = input.n(serialDesc, 2);
                    bitfield |= 4;
                    continue;
                case 3:
                    model = input.n(serialDesc, 3);
                    bitfield |= 8;
                    continue;
                case 4:
                    canPowerOff = (Boolean) input.m(serialDesc, 4, SlimSerializers.BOOLEAN, canPowerOff);
                    bitfield |= 16;
                    continue;
                case 5:
                    connected = (Boolean) input.m(serialDesc, 5, SlimSerializers.BOOLEAN, connected);
                    bitfield |= 32;
                    continue;
                default:
                    throw new H4.f_2(index);
            }
        }
        input.p(serialDesc);
        // Player rejects the result unless all six bits are set, so a missing element fails here
        // instead of leaving nulls or false in place.
        return new Player(bitfield, playerId, ip, name, model, canPowerOff, connected);
    }

    @Override
    public final J4.e_2 d() {
        return descriptor;
    }
}
