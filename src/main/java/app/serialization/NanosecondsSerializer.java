/*
 * Writes the long field b of an A4.k value as element 0 of a structure and rebuilds the value from
 * a decoder. The descriptor is read through getValue on the object the static block builds from
 * Initializers(29). Encoding uses m, which takes the descriptor first, unlike the int serializers.
 * Decoding reads the long with z.
 */
package app.serialization;

import N4.u_2;

import model.Initializers;

public final class NanosecondsSerializer implements H4.a_2 {
    public static final NanosecondsSerializer INSTANCE = new NanosecondsSerializer();
    public static final Object lazyDescriptor;

    static {
        Initializers initializer = new Initializers(29);
        lazyDescriptor = P3.a_2.c(P3.f_2.PUBLICATION, initializer);
    }

    @Override
    public final void a(u_2 encoder, Object object) {
        A4.k nanoseconds = (A4.k)object;
        e4.h_2.e(nanoseconds, "value");
        J4.e_2 serialDescriptor = this.d();
        u_2 compositeEncoder = encoder.a(serialDescriptor);
        // The element descriptor comes first here, then index 0, then the long value.
        compositeEncoder.m(NanosecondsSerializer.INSTANCE.d(), 0, nanoseconds.b);
        compositeEncoder.u(serialDescriptor);
    }

    @Override
    public final Object c(K4.b_2 decoder) {
        J4.e_2 serialDescriptor = this.d();
        K4.a_2 compositeDecoder = decoder.w(serialDescriptor);
        long nanos = 0L;
        // found records whether element 0 was seen, and nanos keeps the last long read for it.
        int found = 0;
        while(true) {
            NanosecondsSerializer instance = NanosecondsSerializer.INSTANCE;
            int index = compositeDecoder.d(instance.d());
            if(index == -1) {
                break;
            }
            // Any index other than -1 or 0 ends decoding with an exception.
            if(index != 0) {
                P1.a_2.U(index);
                throw null;
            }
            // A repeated element 0 overwrites nanos. For example, 0 with 10, then 0 with 20, then
            // -1 gives 20.
            nanos = compositeDecoder.z(instance.d(), 0);
            found = 1;
        }
        compositeDecoder.p(serialDescriptor);
        // Input without element 0 fails with H4.b_2 naming "nanoseconds", even though nanos starts
        // at 0.
        if(found == 0) {
            throw new H4.b_2("nanoseconds", this.d().b());
        }
        return new A4.k(nanos);
    }

    @Override
    public final J4.e_2 d() {
        return (J4.e_2)((P3.e_2)NanosecondsSerializer.lazyDescriptor).getValue();
    }
}
