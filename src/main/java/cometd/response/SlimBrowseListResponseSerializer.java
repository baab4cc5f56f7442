package cometd.response;

import java.util.List;
import model.Window;
import model.WindowSerializer;

/**
 * Reads and writes SlimBrowseListResponse as six elements, each registered with true. The decoder
 * records which of them actually appear.
 */
public final class SlimBrowseListResponseSerializer implements L4.A_2 {
    public static final SlimBrowseListResponseSerializer INSTANCE;
    private static final J4.e_2 descriptor;

    static {
        SlimBrowseListResponseSerializer obj = new SlimBrowseListResponseSerializer();
        INSTANCE = obj;
        // The count 6 must equal the number of names added below. Each name's position is its
        // element index, which a, c and the array from b all rely on.
        L4.V_2 plugin = new L4.V_2("de.example.squeezeclient.cometd.response.SlimBrowseListResponse", obj, 6);
        plugin.l("title", true);
        plugin.l("window", true);
        plugin.l("offset", true);
        plugin.l("count", true);
        plugin.l("item_loop", true);
        plugin.l("base", true);
        descriptor = plugin;
    }

    @Override
    public final void a(N4.u_2 encoder, Object value) {
        SlimBrowseListResponse self = (SlimBrowseListResponse) value;
        J4.e_2 pluginGeneratedSerialDescriptor = descriptor;
        N4.u_2 composite = encoder.a(pluginGeneratedSerialDescriptor);
        P3.e_2[] childSerializers = SlimBrowseListResponse.childSerializers;
        // An element is written when composite.v returns true or the field differs from its
        // default. The defaults are null for objects, 0 for the ints and Q3.q_2.n for items.
        if (composite.v(pluginGeneratedSerialDescriptor) || self.title != null) {
            composite.o(pluginGeneratedSerialDescriptor, 0, L4.g0_2.a, self.title);
        }
        if (composite.v(pluginGeneratedSerialDescriptor) || self.window != null) {
            composite.o(pluginGeneratedSerialDescriptor, 1, WindowSerializer.INSTANCE, self.window);
        }
        if (composite.v(pluginGeneratedSerialDescriptor) || self.offset != 0) {
            composite.k(2, self.offset, pluginGeneratedSerialDescriptor);
        }
        if (composite.v(pluginGeneratedSerialDescriptor) || self.count != 0) {
            composite.k(3, self.count, pluginGeneratedSerialDescriptor);
        }
        if (composite.v(pluginGeneratedSerialDescriptor) || !e4.h_2.a(self.items, Q3.q_2.n)) {
            composite.p(pluginGeneratedSerialDescriptor, 4, (H4.a_2) childSerializers[4].getValue(), self.items);
        }
        if (composite.v(pluginGeneratedSerialDescriptor) || self.base != null) {
            composite.o(pluginGeneratedSerialDescriptor, 5, M4.z_2.a, self.base);
        }
        composite.u(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final Object c(K4.b_2 decoder) {
        String title = null;
        Window window = null;
        int offset = 0;
        int count = 0;
        List items = null;
        M4.x_2 base = null;
        J4.e_2 pluginGeneratedSerialDescriptor = descriptor;
        K4.a_2 composite = decoder.w(pluginGeneratedSerialDescriptor);
        P3.e_2[] childSerializers = SlimBrowseListResponse.childSerializers;
        boolean reading = true;
        // one bit per element that was present in the input
        int seen = 0;
        while (reading) {
            // Index -1 ends the loop, and an index above 5 throws H4.f_2 carrying that index. A
            // repeated index overwrites the field, and the earlier value is passed back in.
            int index = composite.d(pluginGeneratedSerialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                title = (String) composite.a(pluginGeneratedSerialDescriptor, 0, L4.g0_2.a, title);
                seen |= 1;
            } else if (index == 1) {
                window = (Window) composite.a(pluginGeneratedSerialDescriptor, 1, WindowSerializer.INSTANCE, window);
                seen |= 2;
            } else if (index == 2) {
                offset = composite.l(pluginGeneratedSerialDescriptor, 2);
                seen |= 4;
            } else if (index == 3) {
                count = composite.l(pluginGeneratedSerialDescriptor, 3);
                seen |= 8;
            } else if (index == 4) {
                items = (List) composite.m(pluginGeneratedSerialDescriptor, 4, (H4.a_2) childSerializers[4].getValue(), items);
                seen |= 16;
            } else if (index != 5) {
                throw new H4.f_2(index);
            } else {
                base = (M4.x_2) composite.a(pluginGeneratedSerialDescriptor, 5, M4.z_2.a, base);
                seen |= 32;
            }
        }
        composite.p(pluginGeneratedSerialDescriptor);
        // Bit n of seen is set for element n. For example, reading only title and count gives 1 |
        // 8 = 9.
        return new SlimBrowseListResponse(seen, title, window, offset, count, items, base);
    }

    @Override
    public final H4.a_2[] b() {
        P3.e_2[] childSerializers = SlimBrowseListResponse.childSerializers;
        L4.G_2 intSerializer = L4.G_2.a;
        // The order must match the element indices. title, window and base are wrapped by
        // a2.f_2.w, the same three fields the encoder compares with null.
        return new H4.a_2[]{a2.f_2.w(L4.g0_2.a), a2.f_2.w(WindowSerializer.INSTANCE), intSerializer, intSerializer, (H4.a_2) childSerializers[4].getValue(), a2.f_2.w(M4.z_2.a)};
    }

    @Override
    public final J4.e_2 d() {
        return descriptor;
    }
}
