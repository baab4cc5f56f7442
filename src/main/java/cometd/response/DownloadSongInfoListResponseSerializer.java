package cometd.response;

import java.util.List;

/**
 * Reads and writes DownloadSongInfoListResponse. count and titles_loop are both registered with
 * false, and the encoder writes both every time.
 */
public final class DownloadSongInfoListResponseSerializer implements L4.A_2 {
    public static final DownloadSongInfoListResponseSerializer INSTANCE;
    private static final J4.e_2 descriptor;

    static {
        DownloadSongInfoListResponseSerializer obj = new DownloadSongInfoListResponseSerializer();
        INSTANCE = obj;
        L4.V_2 plugin = new L4.V_2("de.example.squeezeclient.cometd.response.DownloadSongInfoListResponse", obj, 2);
        plugin.l("count", false);
        plugin.l("titles_loop", false);
        descriptor = plugin;
    }

    @Override
    public final void a(N4.u_2 encoder, Object value) {
        DownloadSongInfoListResponse self = (DownloadSongInfoListResponse) value;
        J4.e_2 pluginGeneratedSerialDescriptor = descriptor;
        N4.u_2 composite = encoder.a(pluginGeneratedSerialDescriptor);
        P3.e_2[] childSerializers = DownloadSongInfoListResponse.childSerializers;
        // count is written as stored; nothing here checks it against the size of titles.
        composite.k(0, self.count, pluginGeneratedSerialDescriptor);
        composite.p(pluginGeneratedSerialDescriptor, 1, (H4.a_2) childSerializers[1].getValue(), self.titles);
        composite.u(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final Object c(K4.b_2 decoder) {
        List titles = null;
        J4.e_2 pluginGeneratedSerialDescriptor = descriptor;
        boolean reading = true;
        int seen = 0;
        int count = 0;
        K4.a_2 composite = decoder.w(pluginGeneratedSerialDescriptor);
        P3.e_2[] childSerializers = DownloadSongInfoListResponse.childSerializers;
        // Index -1 ends reading, and any index other than 0 or 1 throws H4.f_2. Bit 1 marks count
        // and bit 2 marks titles, and the constructor receives the mask to check.
        while (reading) {
            int index = composite.d(pluginGeneratedSerialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                if (index != 1) {
                    throw new H4.f_2(index);
                }
                titles = (List) composite.m(pluginGeneratedSerialDescriptor, 1, (H4.a_2) childSerializers[1].getValue(), titles);
                seen |= 2;
            } else {
                count = composite.l(pluginGeneratedSerialDescriptor, 0);
                seen |= 1;
            }
        }
        composite.p(pluginGeneratedSerialDescriptor);
        return new DownloadSongInfoListResponse(seen, count, titles);
    }

    @Override
    public final H4.a_2[] b() {
        P3.e_2[] childSerializers = DownloadSongInfoListResponse.childSerializers;
        // L4.G_2.a serves count and slot 1 serves titles, in element order.
        return new H4.a_2[]{L4.G_2.a, (H4.a_2) childSerializers[1].getValue()};
    }

    @Override
    public final J4.e_2 d() {
        return descriptor;
    }
}
