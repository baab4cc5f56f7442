package cometd.response;

import java.util.List;

/**
 * Reads and writes AlbumInfoListResponse. Index 0 is count and index 1 is albums_loop.
 */
public final class AlbumInfoListResponseSerializer implements L4.A_2 {

    public static final AlbumInfoListResponseSerializer INSTANCE = new AlbumInfoListResponseSerializer();
    private static final J4.e_2 descriptor;

    @Override
    public final Object c(K4.b_2 decoder) {
        J4.e_2 descriptor2 = descriptor;
        K4.a_2 input = decoder.w(descriptor2);
        P3.e_2[] serializers = AlbumInfoListResponse.childSerializers;

        boolean moreElements = true;
        int index = 0;
        int mask = 0;
        // Starts at 0, matching the constructor default when count is absent.
        int count = 0;
        List items = null;

        while (moreElements) {
            index = input.d(descriptor2);
            switch (index) {
                case -1:
                    moreElements = false;
                    break;
                case 0:
                    count = input.l(descriptor2, 0);
                    mask |= 1;
                    break;
                case 1:
                    items = (List) input.m(descriptor2, 1, (H4.a_2) serializers[1].getValue(), items);
                    mask |= 2;
                    break;
                default:
                    throw new H4.f_2(index);
            }
        }
        input.p(descriptor2);

        return new AlbumInfoListResponse(mask, count, items);
    }

    @Override
    public final J4.e_2 d() {
        return descriptor;
    }

    @Override
    public final void a(N4.u_2 encoder, Object value) {
        AlbumInfoListResponse obj = (AlbumInfoListResponse) value;
        e4.h_2.e(obj, "value");
        J4.e_2 descriptor2 = descriptor;
        N4.u_2 output = encoder.a(descriptor2);
        P3.e_2[] serializers = AlbumInfoListResponse.childSerializers;
        // A zero count is skipped unless output.v returns true, since decoding a missing count
        // yields 0 again.
        if (output.v(descriptor2) || obj.count != 0) {
            output.k(0, obj.count, descriptor2);
        }
        output.p(descriptor2, 1, (H4.a_2) serializers[1].getValue(), (List) obj.items);
        output.u(descriptor2);
    }

    @Override
    public final H4.a_2[] b() {
        P3.e_2[] serializers = AlbumInfoListResponse.childSerializers;
        return new H4.a_2[]{L4.G_2.a, (H4.a_2) serializers[1].getValue()};
    }

    static {
        L4.V_2 serialDescriptor = new L4.V_2("de.cydator.squeezeclient.cometd.response.AlbumInfoListResponse", INSTANCE, 2);
        // count is flagged true, matching it being the only optional field; albums_loop must be
        // present.
        serialDescriptor.l("count", true);
        serialDescriptor.l("albums_loop", false);
        descriptor = serialDescriptor;
    }
}
