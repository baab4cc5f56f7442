package cometd.response;

import app.slim.BoolSerializer;

/**
 * Reads and writes ActionWindow. Its single element, isContextMenu, goes through
 * BoolSerializer.INSTANCE in both directions.
 */
public final class ActionWindowSerializer implements L4.A_2 {
    public static final ActionWindowSerializer INSTANCE;
    private static final J4.e_2 descriptor;

    static {
        ActionWindowSerializer obj = new ActionWindowSerializer();
        INSTANCE = obj;
        L4.V_2 plugin = new L4.V_2("de.example.squeezeclient.cometd.response.SlimBrowseListResponse.ActionWindow", obj, 1);
        plugin.l("isContextMenu", false);
        descriptor = plugin;
    }

    @Override
    public final void a(N4.u_2 encoder, Object value) {
        ActionWindow self = (ActionWindow) value;
        J4.e_2 pluginGeneratedSerialDescriptor = descriptor;
        N4.u_2 composite = encoder.a(pluginGeneratedSerialDescriptor);
        composite.p(pluginGeneratedSerialDescriptor, 0, BoolSerializer.INSTANCE, self.isContextMenu);
        composite.u(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final Object c(K4.b_2 decoder) {
        BoolSerializer boolSerializer = BoolSerializer.INSTANCE;
        J4.e_2 pluginGeneratedSerialDescriptor = descriptor;
        boolean reading = true;
        int seen = 0;
        boolean isContextMenu = false;
        K4.a_2 composite = decoder.w(pluginGeneratedSerialDescriptor);
        while (reading) {
            int index = composite.d(pluginGeneratedSerialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                throw new H4.f_2(index);
            } else {
                // The Boolean result is unboxed into the primitive local.
                isContextMenu = (Boolean) composite.m(pluginGeneratedSerialDescriptor, 0, boolSerializer, isContextMenu);
                // Plain assignment suffices because there is only one bit; a repeated element
                // still leaves it at 1.
                seen = 1;
            }
        }
        composite.p(pluginGeneratedSerialDescriptor);
        // If the element was absent, seen is 0 and the constructor does not complete.
        return new ActionWindow(seen, isContextMenu);
    }

    @Override
    public final H4.a_2[] b() {
        return new H4.a_2[]{BoolSerializer.INSTANCE};
    }

    @Override
    public final J4.e_2 d() {
        return descriptor;
    }
}
