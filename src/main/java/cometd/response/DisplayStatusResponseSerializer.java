package cometd.response;

import model.DisplayMessage;
import model.DisplayMessageSerializer;

/**
 * Reads and writes DisplayStatusResponse. Both elements are registered with false, and the encoder
 * writes them unconditionally.
 */
public final class DisplayStatusResponseSerializer implements L4.A_2 {
    public static final DisplayStatusResponseSerializer INSTANCE;
    private static final J4.e_2 descriptor;

    static {
        DisplayStatusResponseSerializer obj = new DisplayStatusResponseSerializer();
        INSTANCE = obj;
        L4.V_2 plugin = new L4.V_2("de.example.squeezeclient.cometd.response.DisplayStatusResponse", obj, 2);
        plugin.l("type", false);
        plugin.l("display", false);
        descriptor = plugin;
    }

    @Override
    public final void a(N4.u_2 encoder, Object value) {
        DisplayStatusResponse self = (DisplayStatusResponse) value;
        J4.e_2 pluginGeneratedSerialDescriptor = descriptor;
        N4.u_2 composite = encoder.a(pluginGeneratedSerialDescriptor);
        // Slot 0 of childSerializers is fetched through getValue. Slot 1 is null, so display uses
        // DisplayMessageSerializer.INSTANCE directly.
        composite.p(pluginGeneratedSerialDescriptor, 0, (H4.a_2) DisplayStatusResponse.childSerializers[0].getValue(), self.type);
        composite.p(pluginGeneratedSerialDescriptor, 1, DisplayMessageSerializer.INSTANCE, self.display);
        composite.u(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final Object c(K4.b_2 decoder) {
        int seen = 0;
        DisplayStatusType displayStatusType = null;
        boolean reading = true;
        DisplayMessage displayMessage = null;
        J4.e_2 pluginGeneratedSerialDescriptor = descriptor;
        K4.a_2 composite = decoder.w(pluginGeneratedSerialDescriptor);
        P3.e_2[] childSerializers = DisplayStatusResponse.childSerializers;
        // Index -1 ends reading, and anything other than 0 or 1 throws H4.f_2. Bit 1 marks type
        // and bit 2 marks display.
        while (reading) {
            int index = composite.d(pluginGeneratedSerialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                displayStatusType = (DisplayStatusType) composite.m(pluginGeneratedSerialDescriptor, 0, (H4.a_2) childSerializers[0].getValue(), displayStatusType);
                seen |= 1;
            } else if (index != 1) {
                throw new H4.f_2(index);
            } else {
                displayMessage = (DisplayMessage) composite.m(pluginGeneratedSerialDescriptor, 1, DisplayMessageSerializer.INSTANCE, displayMessage);
                seen |= 2;
            }
        }
        composite.p(pluginGeneratedSerialDescriptor);
        // The constructor requires both bits, mask 3, so a missing element never yields a
        // half-filled object.
        return new DisplayStatusResponse(seen, displayStatusType, displayMessage);
    }

    @Override
    public final H4.a_2[] b() {
        return new H4.a_2[]{(H4.a_2) DisplayStatusResponse.childSerializers[0].getValue(), DisplayMessageSerializer.INSTANCE};
    }

    @Override
    public final J4.e_2 d() {
        return descriptor;
    }
}
