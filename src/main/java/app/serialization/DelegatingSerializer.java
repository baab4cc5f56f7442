/*
 * Forwards d, e and f to the H4.d_2 object returned by getValue on lazySerializer, which the
 * static block builds from Initializers(26). Before forwarding, f casts its value to A4.l_2. g
 * passes A4.l_2.class to q_2.a, matching that cast.
 */
package app.serialization;

import N4.u_2;

import e4.q_2;

import model.Initializers;

public final class DelegatingSerializer extends L4.b_2 {
    public static final DelegatingSerializer INSTANCE = new DelegatingSerializer();
    public static final Object lazySerializer;

    static {
        Initializers initializer = new Initializers(26);
        lazySerializer = P3.a_2.c(P3.f_2.PUBLICATION, initializer);
    }

    @Override
    public final J4.e_2 d() {
        return ((H4.d_2)((P3.e_2)lazySerializer).getValue()).d();
    }

    @Override
    public final H4.a_2 e(K4.a_2 compositeDecoder, String string) {
        return ((H4.d_2)((P3.e_2)lazySerializer).getValue()).e(compositeDecoder, string);
    }

    @Override
    public final H4.a_2 f(u_2 encoder, Object object) {
        // A value that is not an A4.l_2 fails here with ClassCastException and never reaches the
        // delegate.
        A4.l_2 unitValue = (A4.l_2)object;
        e4.h_2.e(unitValue, "value");
        return ((H4.d_2)((P3.e_2)lazySerializer).getValue()).f(encoder, unitValue);
    }

    @Override
    public final k4.b_2 g() {
        return q_2.a(A4.l_2.class);
    }
}
