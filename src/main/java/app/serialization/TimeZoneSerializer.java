/*
 * Writes an A_2 value as the getId text of its field a, and reads one back by passing the decoded
 * string to z_2.a. The descriptor is built once under the name "kotlinx.datetime.TimeZone".
 */
package app.serialization;

import A4.A_2;
import A4.z_2;

import L4.Z_2;

import N4.u_2;

public final class TimeZoneSerializer implements H4.a_2 {
    public static final TimeZoneSerializer INSTANCE = new TimeZoneSerializer();
    public static final Z_2 descriptor = Q3.k.a("kotlinx.datetime.TimeZone", J4.c_2.z);

    @Override
    public final void a(u_2 encoder, Object object) {
        A_2 timeZoneValue = (A_2)object;
        e4.h_2.e(timeZoneValue, "value");
        // Only the id text is written, so decoding rebuilds the value from that id alone.
        String id = timeZoneValue.a.getId();
        e4.h_2.d(id, "getId(...)");
        encoder.s(id);
    }

    @Override
    public final Object c(K4.b_2 decoder) {
        z_2 companion = A_2.Companion;
        String input = decoder.y();
        companion.getClass();
        // Parsing the id, and any error for text it does not accept, are left to z_2.a.
        return z_2.a(input);
    }

    @Override
    public final J4.e_2 d() {
        return TimeZoneSerializer.descriptor;
    }
}
