package cometd.response;

import java.util.List;

/**
 * Reads and writes SlideshowListResponse. Indices 0, 1 and 2 are offset, title and data, and all
 * three must appear.
 */
public final class SlideshowListResponseSerializer implements L4.A_2 {

    public static final SlideshowListResponseSerializer INSTANCE = new SlideshowListResponseSerializer();
    private static final J4.e_2 descriptor;

    @Override
    public final Object c(K4.b_2 decoder) {
        J4.e_2 descriptor2 = descriptor;
        K4.a_2 input = decoder.w(descriptor2);
        P3.e_2[] serializers = SlideshowListResponse.childSerializers;

        boolean moreElements = true;
        int index = 0;
        // Each element read sets bit 1<<index, so a complete object gives mask 7.
        int mask = 0;
        int offset = 0;
        String title = null;
        List items = null;

        while (moreElements) {
            index = input.d(descriptor2);
            switch (index) {
                case -1:
                    moreElements = false;
                    break;
                case 0:
                    offset = input.l(descriptor2, 0);
                    mask |= 1;
                    break;
                case 1:
                    title = input.n(descriptor2, 1);
                    mask |= 2;
                    break;
                case 2:
                    items = (List) input.m(descriptor2, 2, (H4.a_2) serializers[2].getValue(), items);
                    mask |= 4;
                    break;
                default:
                    // Unknown indices throw instead of being ignored.
                    throw new H4.f_2(index);
            }
        }
        input.p(descriptor2);

        return new SlideshowListResponse(mask, offset, title, items);
    }

    @Override
    public final J4.e_2 d() {
        return descriptor;
    }

    @Override
    public final void a(N4.u_2 encoder, Object value) {
        SlideshowListResponse source = (SlideshowListResponse) value;
        e4.h_2.e(source, "value");
        J4.e_2 descriptor2 = descriptor;
        N4.u_2 output = encoder.a(descriptor2);
        P3.e_2[] serializers = SlideshowListResponse.childSerializers;
        // Every field is written unconditionally, since none has a default that the constructor
        // could restore.
        output.k(0, source.offset, descriptor2);
        output.t(descriptor2, 1, source.title);
        output.p(descriptor2, 2, (H4.a_2) serializers[2].getValue(), (List) source.items);
        output.u(descriptor2);
    }

    @Override
    public final H4.a_2[] b() {
        P3.e_2[] serializers = SlideshowListResponse.childSerializers;
        // Element serializers are in descriptor order; only data needs the shared childSerializers
        // entry.
        return new H4.a_2[]{L4.G_2.a, L4.g0_2.a, (H4.a_2) serializers[2].getValue()};
    }

    static {
        L4.V_2 serialDescriptor = new L4.V_2("de.cydator.squeezeclient.cometd.response.SlideshowListResponse", INSTANCE, 3);
        serialDescriptor.l("offset", false);
        serialDescriptor.l("title", false);
        serialDescriptor.l("data", false);
        descriptor = serialDescriptor;
    }
}
