/*
 * Writes the int field b of an A4.g_2 value as element 0 of a structure and rebuilds the value
 * from a decoder. The descriptor comes from getValue on the object the static block builds from
 * Initializers(27). Encoding opens a composite with encoder.a, writes the one element, and ends
 * with u. Decoding loops over indexes until -1.
 */
package app.serialization;

import N4.u_2;

import model.Initializers;

public final class DaysPeriodSerializer implements H4.a_2 {
    public static final DaysPeriodSerializer INSTANCE = new DaysPeriodSerializer();
    public static final Object lazyDescriptor;

    static {
        Initializers initializer = new Initializers(27);
        lazyDescriptor = P3.a_2.c(P3.f_2.PUBLICATION, initializer);
    }

    @Override
    public final void a(u_2 encoder, Object object) {
        A4.g_2 daysPeriod = (A4.g_2)object;
        e4.h_2.e(daysPeriod, "value");
        J4.e_2 serialDescriptor = this.d();
        // The same descriptor is passed to a and u, so both calls refer to one structure.
        u_2 compositeEncoder = encoder.a(serialDescriptor);
        J4.e_2 elementDescriptor = DaysPeriodSerializer.INSTANCE.d();
        compositeEncoder.k(0, daysPeriod.b, elementDescriptor);
        compositeEncoder.u(serialDescriptor);
    }

    @Override
    public final Object c(K4.b_2 decoder) {
        J4.e_2 serialDescriptor = this.d();
        K4.a_2 compositeDecoder = decoder.w(serialDescriptor);
        // found records whether element 0 was seen, and days keeps the last value read for it.
        int found = 0;
        int days = 0;
        while(true) {
            DaysPeriodSerializer instance = DaysPeriodSerializer.INSTANCE;
            int index = compositeDecoder.d(instance.d());
            if(index == -1) {
                break;
            }
            // Any index other than -1 or 0 ends decoding with an exception.
            if(index != 0) {
                P1.a_2.U(index);
                throw null;
            }
            // A repeated element 0 overwrites days, so the last one wins. For example, index 0
            // with 3, then index 0 with 7, then -1 gives 7.
            days = compositeDecoder.l(instance.d(), 0);
            found = 1;
        }
        // p runs before the found check, so it happens whether or not days was read.
        compositeDecoder.p(serialDescriptor);
        // Input without element 0 fails with H4.b_2 naming "days"; it is never defaulted to 0.
        if(found == 0) {
            throw new H4.b_2("days", this.d().b());
        }
        return new A4.g_2(days);
    }

    @Override
    public final J4.e_2 d() {
        return (J4.e_2)((P3.e_2)DaysPeriodSerializer.lazyDescriptor).getValue();
    }
}
