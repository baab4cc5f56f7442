package cometd.response;

/**
 * Reads and writes AlbumInfo as two required elements: id as a long at index 0 and year as an int
 * at index 1.
 */
public final class AlbumInfoSerializer implements L4.A_2 {

    public static final AlbumInfoSerializer INSTANCE = new AlbumInfoSerializer();
    private static final J4.e_2 descriptor;

    @Override
    public final Object c(K4.b_2 decoder) {
        J4.e_2 descriptor2 = descriptor;
        K4.a_2 input = decoder.w(descriptor2);

        boolean moreElements = true;
        long id = 0L;
        int mask = 0;
        int year = 0;

        while (moreElements) {
            int index = input.d(descriptor2);
            switch (index) {
                case -1:
                    moreElements = false;
                    break;
                case 0:
                    id = input.z(descriptor2, 0);
                    mask |= 1;
                    break;
                case 1:
                    year = input.l(descriptor2, 1);
                    mask |= 2;
                    break;
                default:
                    throw new H4.f_2(index);
            }
        }
        input.p(descriptor2);

        // The constructor takes year before id, the reverse of descriptor order.
        return new AlbumInfo(mask, year, id);
    }

    @Override
    public final J4.e_2 d() {
        return descriptor;
    }

    @Override
    public final void a(N4.u_2 encoder, Object value) {
        AlbumInfo albumInfo = (AlbumInfo) value;
        e4.h_2.e(albumInfo, "value");
        J4.e_2 descriptor2 = descriptor;
        N4.u_2 compositeOutput = encoder.a(descriptor2);
        // Both fields are always written; neither has a default.
        compositeOutput.m(descriptor2, 0, albumInfo.id);
        compositeOutput.k(1, albumInfo.year, descriptor2);
        compositeOutput.u(descriptor2);
    }

    @Override
    public final H4.a_2[] b() {
        return new H4.a_2[]{L4.M_2.a, L4.G_2.a};
    }

    static {
        // The serial name uses the nested AlbumInfoListResponse.AlbumInfo form, not this class's
        // own name.
        L4.V_2 serialDescriptor = new L4.V_2("de.cydator.squeezeclient.cometd.response.AlbumInfoListResponse.AlbumInfo", INSTANCE, 2);
        serialDescriptor.l("id", false);
        serialDescriptor.l("year", false);
        descriptor = serialDescriptor;
    }
}
