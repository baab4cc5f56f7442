package cometd.response;

import java.util.List;

/**
 * Reads and writes ServerStatusResponse through the descriptor built in the static block. Element
 * indices 0, 1 and 2 are version, players_loop and mediadirs.
 */
public final class ServerStatusResponseSerializer implements L4.A_2 {

    public static final ServerStatusResponseSerializer INSTANCE = new ServerStatusResponseSerializer();
    private static final J4.e_2 descriptor;

    @Override
    public final Object c(K4.b_2 decoder) {
        J4.e_2 descriptor2 = descriptor;
        K4.a_2 input = decoder.w(descriptor2);
        P3.e_2[] serializers = ServerStatusResponse.childSerializers;

        boolean moreElements = true;
        int index = 0;
        // Reading element i sets bit 1<<i. Version plus mediadirs gives mask 5, which is what the
        // constructor requires.
        int mask = 0;
        String version = null;
        List players = null;
        List mediaDirs = null;

        while (moreElements) {
            index = input.d(descriptor2);
            switch (index) {
                case -1:
                    moreElements = false;
                    break;
                case 0:
                    version = input.n(descriptor2, 0);
                    mask |= 1;
                    break;
                case 1:
                    players = (List) input.m(descriptor2, 1, (H4.a_2) serializers[1].getValue(), players);
                    mask |= 2;
                    break;
                case 2:
                    mediaDirs = (List) input.m(descriptor2, 2, (H4.a_2) serializers[2].getValue(), mediaDirs);
                    mask |= 4;
                    break;
                default:
                    // Any index beyond 2 throws instead of being skipped.
                    throw new H4.f_2(index);
            }
        }
        input.p(descriptor2);

        return new ServerStatusResponse(mask, version, players, mediaDirs);
    }

    @Override
    public final J4.e_2 d() {
        return descriptor;
    }

    @Override
    public final void a(N4.u_2 encoder, Object value) {
        ServerStatusResponse source = (ServerStatusResponse) value;
        e4.h_2.e(source, "value");
        J4.e_2 descriptor2 = descriptor;
        N4.u_2 output = encoder.a(descriptor2);
        P3.e_2[] serializers = ServerStatusResponse.childSerializers;
        output.t(descriptor2, 0, source.version);
        // Players is left out when it equals the Q3.q_2.n value that the constructor fills in for
        // a missing entry, unless output.v returns true.
        if (output.v(descriptor2) || !e4.h_2.a(source.players, Q3.q_2.n)) {
            output.p(descriptor2, 1, (H4.a_2) serializers[1].getValue(), (List) source.players);
        }
        output.p(descriptor2, 2, (H4.a_2) serializers[2].getValue(), (List) source.mediaDirectories);
        output.u(descriptor2);
    }

    @Override
    public final H4.a_2[] b() {
        P3.e_2[] serializers = ServerStatusResponse.childSerializers;
        return new H4.a_2[]{L4.g0_2.a, (H4.a_2) serializers[1].getValue(), (H4.a_2) serializers[2].getValue()};
    }

    static {
        L4.V_2 serialDescriptor = new L4.V_2("de.cydator.squeezeclient.cometd.response.ServerStatusResponse", INSTANCE, 3);
        serialDescriptor.l("version", false);
        serialDescriptor.l("players_loop", true);
        serialDescriptor.l("mediadirs", false);
        descriptor = serialDescriptor;
    }
}
